/*
 * Robolectric tests that drive the main activity through its memo list screen: they seed memos and
 * widgets with Screens, launch, lay out the list, and check which memos show, their sort order,
 * the editor round trip, tabs, dialogs, outbound links, the privacy policy gate, the update prompt
 * and review requests. State is shared through app preferences, stored widget files and one
 * JVM-wide system property. Tests that expect no policy dialog call Screens.agreePrivacyPolicy
 * before launching, and Screens.idle follows clicks so posted fragment work finishes before the
 * assertions.
 */
package app.editor;

import static app.editor.Screens.CANCEL;
import static app.editor.Screens.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.stationery.PhotoItem;
import app.stationery.PhotoViewHolder;
import jp.co.gartalio.cutememowidget.MainActivity;
import jp.co.gartalio.cutememowidget.R;

@RunWith(RobolectricTestRunner.class)
public class MemoListTest {

    /**
     * Some tests set play.store.versionCode to make an update appear, and system properties
     * persist across tests in one JVM, so clearing it here keeps that setting from reaching the
     * next test.
     */
    @After
    public void clearUpdateSetting() {
        System.clearProperty("play.store.versionCode");
    }

    /**
     * The list is whatever fragment sits in fragment_container; the cast throws ClassCastException
     * if another fragment, such as the editor, is shown there.
     */
    private static MemoListFragment list(MainActivity activity) {
        return (MemoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * RecyclerView binds view holders only during a layout pass, so without an exact 320 by 400
     * measure and layout, findViewHolderForAdapterPosition returns null and the clicks and
     * check-mark assertions have no holder to work on.
     */
    private static void layout(MemoListFragment list) {
        list.listView.getViewTreeObserver().dispatchOnPreDraw();
        list.listView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.listView.layout(0, 0, 320, 400);
    }

    @Test
    public void storedMemosShowAsThumbnailsWithCheckMarkOffHomeScreen() throws Exception {
        // The widget from placeWidget counts as placed on the home screen, while ids 99 and 98 are
        // stored with no placed widget.
        int onHome = Screens.placeWidget();
        Screens.storeMemo(onHome, "on home", 1_000_000L);
        Screens.storeMemo(99, "off home", 2_000_000L);
        Screens.storeMemo(98, "image gone", 3_000_000L);
        // Deleting memo 98's image keeps its settings but leaves no image, and the test expects
        // such a memo to be left out, so two items remain.
        new java.io.File(storage.WidgetFileUtil.getWidgetFilePath(Screens.context(), 98)).delete();
        Screens.agreePrivacyPolicy();
        MemoListFragment list = list(Screens.launch().get());
        layout(list);

        assertEquals(2, list.items.size());
        assertEquals(View.GONE, list.textNoData.getVisibility());
        assertEquals(View.VISIBLE, list.contentMemo.getVisibility());
        // displayMode must be a positive size, and the adapter must use that same value as its
        // thumbnail size.
        assertTrue(list.displayMode > 0);
        assertEquals(list.displayMode, list.adapter.thumbSize);
        // Items are checked by id rather than by position because their order comes from the saved
        // times; the check mark is visible for 99, the memo with no placed widget, and INVISIBLE
        // rather than GONE for the one on the home screen.
        for (int i = 0; i < 2; i++) {
            PhotoItem item = list.items.get(i);
            RecyclerView.ViewHolder holder = list.listView.findViewHolderForAdapterPosition(i);
            assertEquals(item.id == 99 ? View.VISIBLE : View.INVISIBLE, ((PhotoViewHolder) holder).checkImage.getVisibility());
        }
    }

    @Test
    public void sortSpinnerReordersTheShownList() throws Exception {
        // Saved times of 1_000_000 and 5_000_000 ms make 12 the newer memo, so selection 0 shows
        // it first and selection 1 puts 11 first; idle lets each selection reach the list before
        // items is read.
        Screens.storeMemo(11, "old", 1_000_000L);
        Screens.storeMemo(12, "new", 5_000_000L);
        Screens.agreePrivacyPolicy();
        MemoListFragment list = list(Screens.launch().get());
        assertEquals(12, list.items.get(0).id);
        list.sortSpinner.setSelection(1);
        Screens.idle();
        assertEquals(11, list.items.get(0).id);
        list.sortSpinner.setSelection(0);
        Screens.idle();
        assertEquals(12, list.items.get(0).id);
    }

    @Test
    public void tappingAMemoOpensTheEditorAndComingBackReloads() throws Exception {
        Screens.storeMemo(21, "first", 1_000_000L);
        Screens.agreePrivacyPolicy();
        MainActivity activity = Screens.launch().get();
        MemoListFragment list = list(activity);
        layout(list);
        // Clicking the first bound row opens the editor in the same container, and idle runs that
        // fragment transaction.
        list.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        SkinEditFragment editor = (SkinEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(21, editor.appWidgetId);
        assertTrue(editor.fromMemoList);
        assertEquals("first", editor.userEdit.getText().toString());

        // Memo 22 is stored while the editor is open, so a count of 2 after going back shows that
        // the list reloads from storage on return instead of keeping its old items.
        Screens.storeMemo(22, "second", 2_000_000L);
        editor.buttonBack.performClick();
        Screens.idle();
        assertEquals(2, list(activity).items.size());
    }

    @Test
    public void afterReCreationThePolicyShowsOnceAndTheListAndEditorKeepWorking() throws Exception {
        // This test does not call agreePrivacyPolicy, so the policy dialog appears on launch;
        // after recreate exactly one BaseDialogFragment must exist, meaning the restored dialog
        // was not added a second time.
        Screens.storeMemo(23, "kept", 1_000_000L);
        ActivityController<MainActivity> controller = Screens.launch();
        controller.recreate();
        Screens.idle();
        MainActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseDialogFragment).count());
        Screens.press(activity, "PrivacyPolicyDialog", OK);
        assertTrue(prefs.AppPreferences.getPreferences(activity).getBoolean(activity.getString(R.string.key_rate_app_requested), false));

        layout(list(activity));
        list(activity).listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        // Recreating with the editor open checks that the editor, not the list, is restored in the
        // container and still holds memo 23.
        controller.recreate();
        Screens.idle();
        activity = controller.get();
        // pref_published_app is set to true before the apply click, which must write the edited
        // text into memo 23's PreviewSettings.
        prefs.AppPreferences.getPreferences(activity).edit().putBoolean(activity.getString(R.string.pref_published_app), true).apply();
        SkinEditFragment editor = (SkinEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        editor.userEdit.setText("changed");
        activity.findViewById(R.id.button_apply).performClick();
        Screens.idle();
        assertEquals("changed", model.PreviewSettings.load(activity, 23).text);
        // list(activity) casts the container's fragment, so this line also requires apply to have
        // put the list back in place of the editor.
        assertEquals(1, list(activity).items.size());
    }

    @Test
    public void tabsSwitchAndAboutMenuOpensOneDialogAtATime() {
        Screens.agreePrivacyPolicy();
        MainActivity activity = Screens.launch().get();
        MemoListFragment list = list(activity);
        // The About tab is the one showing at start, and the tabs switch contentMemo and
        // contentAbout between VISIBLE and GONE.
        assertEquals(View.VISIBLE, list.contentAbout.getVisibility());
        list.tabMemo.performClick();
        assertEquals(View.VISIBLE, list.contentMemo.getVisibility());
        assertEquals(View.GONE, list.contentAbout.getVisibility());
        list.tabAbout.performClick();
        assertEquals(View.VISIBLE, list.contentAbout.getVisibility());
        assertEquals("Version 1.0", ((android.widget.TextView) activity.findViewById(R.id.versionName)).getText().toString());

        // Each action button opens one tagged dialog: action_style opens HistoryDialog,
        // action_about FontDialog, action_share LicenseDialog and action_move PrivacyPolicyDialog.
        activity.findViewById(R.id.action_style).performClick();
        Screens.idle();
        EditorDialogFragment history = Screens.shown(activity, "HistoryDialog");
        // HistoryDialog receives a text size of 14 in its arguments, and the delta of 0 demands an
        // exact match.
        assertEquals(14f, history.arguments.getFloat("textSize"), 0f);
        android.widget.TextView content = history.getDialog().findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("History"));
        // While one dialog is open, the others wait.
        activity.findViewById(R.id.action_about).performClick();
        Screens.idle();
        assertNull(Screens.shown(activity, "FontDialog"));
        Screens.press(activity, "HistoryDialog", OK);
        // After OK, shownDialog is null again, which is what lets the next action open its dialog.
        assertNull(list.shownDialog);

        activity.findViewById(R.id.action_about).performClick();
        Screens.idle();
        assertNotNull(Screens.<FontDialog>shown(activity, "FontDialog"));
        Screens.press(activity, "FontDialog", OK);
        activity.findViewById(R.id.action_share).performClick();
        Screens.idle();
        assertNotNull(Screens.<EditorDialogFragment>shown(activity, "LicenseDialog"));
        Screens.press(activity, "LicenseDialog", OK);
        activity.findViewById(R.id.action_move).performClick();
        Screens.idle();
        assertNotNull(Screens.<EditorDialogFragment>shown(activity, "PrivacyPolicyDialog"));
        Screens.press(activity, "PrivacyPolicyDialog", OK);
        assertNull(list.shownDialog);

        // action_settings starts ACTION_VIEW on url_link and action_help opens a developer page;
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started.
        activity.findViewById(R.id.action_settings).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.url_link), link.getDataString());
        activity.findViewById(R.id.action_help).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/dev?id="));
        activity.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyShowsUntilAcceptedAndCancelClosesTheApp() {
        // Preferences start empty here, so the policy dialog is shown, and OK stores
        // key_rate_app_requested as true.
        MainActivity activity = Screens.launch().get();
        Screens.press(activity, "PrivacyPolicyDialog", OK);
        assertTrue(prefs.AppPreferences.getPreferences(activity).getBoolean(activity.getString(R.string.key_rate_app_requested), false));
        assertNull(list(activity).shownDialog);
        MainActivity second = Screens.launch().get();
        assertNull(Screens.shown(second, "PrivacyPolicyDialog"));

        // Clearing the preferences brings the policy back on the next launch, and pressing CANCEL
        // there finishes the activity.
        prefs.AppPreferences.getPreferences(activity).edit().clear().apply();
        MainActivity third = Screens.launch().get();
        Screens.press(third, "PrivacyPolicyDialog", CANCEL);
        assertTrue(third.isFinishing());
    }

    @Test
    public void anAvailableUpdateLeadsToTheRestartPromptOnceADay() {
        // A store version code of 2 makes an update available, and removing the
        // key_last_show_update_dialog value that agreePrivacyPolicy just stored lets today's check
        // run.
        System.setProperty("play.store.versionCode", "2");
        Screens.agreePrivacyPolicy();
        prefs.AppPreferences.getPreferences(Screens.context()).edit().remove(Screens.context().getString(R.string.key_last_show_update_dialog)).apply();
        MainActivity activity = Screens.launch().get();
        assertNotNull(Screens.shown(activity, "UpdatePromptDialog"));
        Screens.press(activity, "UpdatePromptDialog", OK);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));

        // Asked already today: no second check.
        assertNull(Screens.shown(Screens.launch().get(), "UpdatePromptDialog"));
    }

    @Test
    public void noUpdateMeansNoPrompt() {
        // Only key_rate_app_requested is set, so there is no day stamp, and the property was
        // cleared by the @After method, so no prompt is expected.
        prefs.AppPreferences.getPreferences(Screens.context()).edit().putBoolean(Screens.context().getString(R.string.key_rate_app_requested), true).apply();
        MainActivity activity = Screens.launch().get();
        assertNull(Screens.shown(activity, "UpdatePromptDialog"));
        // With the day stamp removed again, a version code of 1 still brings no prompt, whereas 2
        // does in the test above.
        System.setProperty("play.store.versionCode", "1");
        prefs.AppPreferences.getPreferences(Screens.context()).edit().remove(Screens.context().getString(R.string.key_last_show_update_dialog)).apply();
        assertNull(Screens.shown(Screens.launch().get(), "UpdatePromptDialog"));
    }

    @Test
    public void reviewRequestAsksThenOpensTheStorePage() {
        Screens.agreePrivacyPolicy();
        MainActivity activity = Screens.launch().get();
        // The fragment result under reviewRequest starts two steps: a question dialog, then a
        // request dialog whose OK opens the store details page and whose CANCEL starts nothing.
        Screens.sendResult(activity, "reviewRequest");
        Screens.press(activity, "ReviewQuestionDialog", OK);
        Screens.press(activity, "ReviewRequestDialog", OK);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));

        Screens.sendResult(activity, "reviewRequest");
        Screens.press(activity, "ReviewQuestionDialog", OK);
        Screens.press(activity, "ReviewRequestDialog", CANCEL);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers a package named com.android.vending with the shadow package manager, so the app
     * finds the store installed.
     */
    private static void installPlayStore() {
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(Screens.context().getPackageManager()).installPackage(store);
    }

    /**
     * Reads the launch counter that the review flow keeps in preferences, using 0 when it has not
     * been written yet.
     */
    private static int launches() {
        return prefs.AppPreferences.getPreferences(Screens.context()).getInt(Screens.context().getString(R.string.key_review_launches), 0);
    }

    @Test
    public void everyThirdStartAsksForAReviewAndReportsHowItWent() {
        Screens.agreePrivacyPolicy();
        installPlayStore();
        // Two launches raise the counter to 2 without any review shown.
        Screens.launch();
        Screens.launch();
        assertEquals(2, launches());
        // Third start: Play shows its review, and the list thanks the user.
        MainActivity third = Screens.launch().get();
        // shownTexts collects the texts under the decor view, and the thanks message must be among
        // them after the third start.
        assertTrue(host.AppHost.shownTexts(third.getWindow().getDecorView()).contains(third.getString(R.string.message_review_thanks)));

        // Play could not show it over a closing activity: asked again on the next call.
        prefs.AppPreferences.getPreferences(third).edit().putInt(third.getString(R.string.key_review_launches), 2).apply();
        // The activity is finishing before requestReview is called directly with it; starting from
        // the stored 2, the test expects the counter to reach 4.
        third.finish();
        app.review.RateAppHelper.requestReview(third, third, list(third));
        assertEquals(4, launches());
    }

    @Test
    public void withoutPlayTheAppAsksWithItsOwnQuestion() {
        Screens.agreePrivacyPolicy();
        // The counter is preset to 2 so that the next launch is the third, and with no store
        // package installed the app's own ReviewQuestionDialog is expected.
        prefs.AppPreferences.getPreferences(Screens.context()).edit().putInt(Screens.context().getString(R.string.key_review_launches), 2).apply();
        MainActivity activity = Screens.launch().get();
        assertNotNull(Screens.shown(activity, "ReviewQuestionDialog"));
    }
}
