/*
 * Robolectric tests of SkinEditFragment. It is opened either from the memo list, for a memo stored
 * under a chosen id, or by configure, for a placed widget. The tests drive the text and skin tabs,
 * the preview collapse, delete, copy, locked-skin unlocking and saving. They check the settings
 * object, the preview views, the database row, the widget file and the dialogs that follow a save.
 * The helpers share the activity field: openFromList and configure set it, and editor, click and
 * row read it.
 */
package app.editor;

import static app.editor.Screens.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.stationery.SkinAdapter;
import app.stationery.SkinViewHolder;
import jp.co.gartalio.cutememowidget.MainActivity;
import jp.co.gartalio.cutememowidget.R;
import model.PreviewSettings;
import storage.WidgetFileUtil;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Every helper below reads this field, so a test must open a screen before calling any of
     * them.
     */
    private MainActivity activity;

    /** Opens the editor for a stored memo from the memo list, as a tap does. */
    private SkinEditFragment openFromList(int id) {
        // Agreeing first means the launch brings no PrivacyPolicyDialog, which a first start shows
        // as AppStartTest checks. Each call launches a new activity and replaces the field.
        Screens.agreePrivacyPolicy();
        activity = Screens.launch().get();
        ((MemoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).openMemoDetail(id);
        Screens.idle();
        return editor();
    }

    private SkinEditFragment editor() {
        // The editor takes the list's place in the same container, so after opening, the
        // container's fragment is the editor.
        return (SkinEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void click(int viewId) {
        activity.findViewById(viewId).performClick();
        Screens.idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list gets a wide, short 20000 by 200 px layout so that distant rows, such as
        // position 30, can be bound. A RecyclerView that was never laid out has no view holders,
        // and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 200);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void textTabChangesThePreviewWithinItsBounds() throws Exception {
        Screens.storeMemo(31, "hello", 1_000L);
        SkinEditFragment editor = openFromList(31);
        assertEquals("hello", editor.previewText.getText().toString());
        // Typing updates the preview and widgetSettings.text at once, with nothing saved yet.
        editor.userEdit.setText("new text");
        assertEquals("new text", editor.previewText.getText().toString());
        assertEquals("new text", editor.widgetSettings.text);

        // Line spacing and padding stay in 0..5, with their labels.
        for (int i = 0; i < 4; i++) {
            click(R.id.line_spacing_up);
        }
        assertEquals(5, editor.widgetSettings.lineSpacing);
        assertEquals("5", editor.textLineSpacing.getText().toString());
        assertEquals(2.25f, editor.previewText.getLineSpacingMultiplier(), 0.001f);
        for (int i = 0; i < 6; i++) {
            click(R.id.padding_down);
        }
        assertEquals(0, editor.widgetSettings.padding);
        assertEquals("0", editor.textPadding.getText().toString());
        click(R.id.line_spacing_down);
        click(R.id.padding_up);
        // One down from 5 gives 4 and one up from 0 gives 1, so both ends still move back.
        assertEquals(4, editor.widgetSettings.lineSpacing);
        assertEquals(1, editor.widgetSettings.padding);

        // The three gravities and their stored codes.
        click(R.id.gravity_center);
        // The centre button stores code 4, while the preview's gravity is 17, which is
        // Gravity.CENTER. The stored codes are the app's own, not Android gravity values.
        assertEquals(4, editor.widgetSettings.gravity);
        assertEquals(17, editor.previewText.getGravity());
        click(R.id.gravity_top);
        assertEquals(1, editor.widgetSettings.gravity);
        click(R.id.gravity_start);
        assertEquals(0, editor.widgetSettings.gravity);

        // Text size from the seek bar, then auto size on and off keeps the fitted size.
        shadowOf(editor.seekBarTextSize).getOnSeekBarChangeListener().onProgressChanged(editor.seekBarTextSize, 30, true);
        assertEquals(50, editor.widgetSettings.textSize);
        editor.checkBoxAutoSize.performClick();
        assertTrue(editor.widgetSettings.autoSize);
        // Auto size disables the seek bar. Turning it off stores the preview's fitted size,
        // truncated to int, and sets the bar's progress to that size minus 20.
        assertFalse(editor.seekBarTextSize.isEnabled());
        editor.checkBoxAutoSize.performClick();
        assertFalse(editor.widgetSettings.autoSize);
        assertEquals((int) editor.previewText.getTextSize(), editor.widgetSettings.textSize);
        assertEquals(editor.widgetSettings.textSize, editor.seekBarTextSize.getProgress() + 20);

        editor.spinnerTypeface.setSelection(2);
        Screens.idle();
        // Spinner position 2 is stored as typeface 2.
        assertEquals(2, editor.widgetSettings.typeface);

        click(R.id.text_color_black);
        assertEquals("000000", editor.widgetSettings.textColor);
        click(R.id.text_color_white);
        assertEquals("ffffff", editor.widgetSettings.textColor);
        // The preset buttons store fixed hex strings, 000000 and ffffff, and the preview's colour
        // follows them.
        assertEquals(Color.WHITE, editor.previewText.getCurrentTextColor());
        click(R.id.text_color_pick);
        assertNotNull(Screens.shown(activity, "ColorPickerDialog"));
        Screens.press(activity, "ColorPickerDialog", Screens.CANCEL);

        click(R.id.button_clear_text);
        // Clearing goes through ConfirmDeleteDialog, and after its OK the edit field is empty.
        Screens.press(activity, "ConfirmDeleteDialog", OK);
        assertEquals("", editor.userEdit.getText().toString());
        click(R.id.button_hide_keyboard);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the Pick button's line count
    public void skinTabPicksTexturesColoursAndAccents() throws Exception {
        Screens.storeMemo(32, "skin", 1_000L);
        SkinEditFragment editor = openFromList(32);
        click(R.id.tab_skin);
        assertEquals(View.VISIBLE, editor.contentSkin.getVisibility());
        assertEquals(View.GONE, editor.contentText.getVisibility());
        // The Pick label must measure as one line, which needs the real text widths of native
        // graphics mode.
        assertEquals(1, ((android.widget.TextView) activity.findViewById(R.id.skin_color_pick)).getLineCount());

        RecyclerView skins = activity.findViewById(R.id.skin_list);
        // Tapping row 3 stores skin 3, moves the adapter's selected index, and shows the selected
        // mark once the row is bound again.
        row(skins, 3).itemView.performClick();
        assertEquals(3, editor.widgetSettings.skin);
        assertEquals(3, editor.skinAdapter.selected);
        assertEquals(View.VISIBLE, ((SkinViewHolder) row(skins, 3)).selectedImage.getVisibility());

        click(R.id.skin_color_4);
        // The presets store fixed values: skin_color_4 is 2b3a67, accent_color_3 is 1e88e5 and
        // accent_color_1 is e53935.
        assertEquals("2b3a67", editor.widgetSettings.skinColor);
        click(R.id.accent_color_3);
        assertEquals("1e88e5", editor.widgetSettings.accentColor);
        click(R.id.accent_color_1);
        assertEquals("e53935", editor.widgetSettings.accentColor);
        click(R.id.padding_down);
        click(R.id.skin_color_pick);
        assertNotNull(Screens.shown(activity, "ColorPickerDialog"));
        Screens.press(activity, "ColorPickerDialog", Screens.CANCEL);
        click(R.id.accent_color_pick);
        assertNotNull(Screens.shown(activity, "ColorPickerDialog"));
        Screens.press(activity, "ColorPickerDialog", Screens.CANCEL);

        RecyclerView accents = activity.findViewById(R.id.accent_list);
        // The accent is stored by its name, tape, while the adapter keeps index 1. The preview
        // sets both the accent image and its shadow.
        row(accents, 1).itemView.performClick();
        assertEquals("tape", editor.widgetSettings.accent);
        assertEquals(1, editor.accentAdapter.selected);
        assertNotNull(editor.previewImageAccent.getDrawable());
        assertNotNull(editor.previewImageAccentShadow.getDrawable());

        click(R.id.tab_text);
        assertEquals(View.VISIBLE, editor.contentText.getVisibility());
        assertEquals(View.GONE, editor.contentSkin.getVisibility());
        // The tapped tab keeps its place: Text on the left, Skin on the right.
        assertTrue(editor.tabText.getLeft() < editor.tabSkin.getLeft());
    }

    @Test
    public void previewCollapsesAndExpandsWithTheHeaderButtonsItMayShow() throws Exception {
        // Two memos are stored before the first is opened, and the header shows Back, Delete and
        // Copy.
        Screens.storeMemo(33, "one", 1_000L);
        Screens.storeMemo(34, "two", 1_000L);
        SkinEditFragment editor = openFromList(33);
        assertEquals(View.VISIBLE, editor.buttonBack.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonDelete.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonCopy.getVisibility());

        click(R.id.button_close);
        // Time is advanced by one second before the hidden views are checked, so work delayed by
        // the collapse has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, editor.layoutTop.getVisibility());
        assertEquals(View.GONE, editor.layoutBottom.getVisibility());
        assertEquals(View.GONE, editor.applyButton.getVisibility());
        assertEquals(View.GONE, editor.buttonBack.getVisibility());
        assertEquals(0f, editor.scrollView.getTranslationY(), 0f);

        // A second tap expands the preview again: the views return and the header shows all three
        // buttons.
        click(R.id.button_close);
        assertEquals(View.VISIBLE, editor.layoutTop.getVisibility());
        assertEquals(View.VISIBLE, editor.applyButton.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonBack.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonDelete.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonCopy.getVisibility());
    }

    @Test
    public void deletingAMemoOffTheHomeScreenRemovesItAndGoesBack() throws Exception {
        Screens.storeMemo(35, "bye", 1_000L);
        SkinEditFragment editor = openFromList(35);
        // Delete asks through ConfirmDeleteFromDatabaseDialog. After OK, both the widget file and
        // the database row of 35 are gone, and the container holds the list again, now empty.
        editor.buttonDelete.performClick();
        Screens.idle();
        Screens.press(activity, "ConfirmDeleteFromDatabaseDialog", OK);
        assertFalse(new File(WidgetFileUtil.getWidgetFilePath(activity, 35)).exists());
        assertNull(PreviewSettings.load(activity, 35));
        MemoListFragment list = (MemoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(list.items.isEmpty());
    }

    @Test
    public void dialogsWithoutArgumentsShowWithoutTheirOptionalParts() {
        Screens.agreePrivacyPolicy();
        activity = Screens.launch().get();
        // Shown with no arguments, both dialogs still open, and the button that Screens.OK names
        // is gone.
        new ConfirmDialog().show(activity.getSupportFragmentManager(), "Bare");
        new ImageDialogFragment().show(activity.getSupportFragmentManager(), "BareImage");
        Screens.idle();
        for (String tag : new String[] {"Bare", "BareImage"}) {
            // The cast is to the framework's android.app.AlertDialog, not AppCompat's.
            android.app.AlertDialog dialog = (android.app.AlertDialog) ((BaseDialogFragment) Screens.shown(activity, tag)).getDialog();
            assertTrue(dialog.isShowing());
            assertEquals(View.GONE, dialog.getButton(OK).getVisibility());
        }
    }

    @Test
    public void aMemoOnTheHomeScreenOffersNoDelete() throws Exception {
        // A memo whose id comes from placeWidget gets no Delete button, while stored-only memos
        // such as 33 show one.
        int onHome = Screens.placeWidget();
        Screens.storeMemo(onHome, "stay", 1_000L);
        assertEquals(View.GONE, openFromList(onHome).buttonDelete.getVisibility());
    }

    @Test
    public void copyTakesThePickedMemosLookAndKeepsTheText() throws Exception {
        // Memo 36 is given a distinct look, saved over what storeMemo wrote: skin colour, accent
        // and line spacing 5.
        PreviewSettings other = Screens.storeMemo(36, "other", 1_000L);
        other.skinColor = "123456";
        other.accent = "wax";
        other.lineSpacing = 5;
        other.save(Screens.context(), 36);
        Screens.storeMemo(37, "mine", 1_000L);
        SkinEditFragment editor = openFromList(37);
        editor.buttonCopy.performClick();
        Screens.idle();
        WidgetListDialog dialog = Screens.shown(activity, "WidgetListDialog");
        jp.co.gartalio.cutememowidget.ui.MemoRecyclerView memos = dialog.getDialog().findViewById(R.id.recyclerView);
        // The dialog's list is never drawn in this test, so the pre-draw pass is dispatched by
        // hand before the item count is read.
        memos.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(2, memos.getAdapter().getItemCount());
        // Row order is not assumed; the position of the photo whose id is 36 is searched for.
        int position = ((app.stationery.PhotoAdapter) memos.getAdapter()).photos.indexOf(
                ((app.stationery.PhotoAdapter) memos.getAdapter()).photos.stream().filter(p -> ((app.stationery.PhotoItem) p).id == 36).findFirst().get());
        // A 300 by 600 layout makes a view holder exist for that position before the click.
        memos.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        memos.layout(0, 0, 300, 600);
        memos.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
        // Copying takes 36's skin colour, accent and line spacing but keeps the editor's own text,
        // mine. The dialog is then closed.
        assertEquals("123456", editor.widgetSettings.skinColor);
        assertEquals("wax", editor.widgetSettings.accent);
        assertEquals("5", editor.textLineSpacing.getText().toString());
        assertEquals("mine", editor.widgetSettings.text);
        assertNull(Screens.shown(activity, "WidgetListDialog"));
    }

    @Test
    public void watchingAnAdUnlocksEachLockedSkinInTurnAndSelectsIt() throws Exception {
        Screens.storeMemo(38, "locked", 1_000L);
        SkinEditFragment editor = openFromList(38);
        click(R.id.tab_skin);
        RecyclerView skins = activity.findViewById(R.id.skin_list);
        // Positions 30 and 27 are tried in that order. Each shows the lock, a tap opens
        // ViewAdDialog, and its OK unlocks, selects and marks that skin.
        for (int locked : new int[]{30, 27}) {
            SkinViewHolder row = (SkinViewHolder) row(skins, locked);
            assertEquals(View.VISIBLE, row.lockImage.getVisibility());
            row.itemView.performClick();
            Screens.idle();
            Screens.press(activity, "ViewAdDialog", OK);
            // The unlock is checked by skin name in the static SkinStore list, not by position.
            assertTrue(store.SkinStore.unlockedSkins.contains(((model.SkinItem) SkinAdapter.skins.get(locked)).name));
            assertEquals(locked, editor.widgetSettings.skin);
            assertEquals(View.GONE, ((SkinViewHolder) row(skins, locked)).lockImage.getVisibility());
            assertEquals(View.VISIBLE, ((SkinViewHolder) row(skins, locked)).selectedImage.getVisibility());
        }
    }

    @Test
    public void savingStoresTheMemoDrawsTheWidgetAndEndsConfiguration() throws Exception {
        int widget = Screens.placeWidget();
        activity = Screens.configure(widget).get();
        SkinEditFragment editor = editor();
        // Opened for a placed widget rather than from the list, so fromMemoList is false and Back
        // is hidden.
        assertFalse(editor.fromMemoList);
        assertEquals(View.GONE, editor.buttonBack.getVisibility());
        editor.userEdit.setText("shopping");
        click(R.id.text_color_black);
        click(R.id.button_apply);

        // Apply stored the row, wrote a non-empty PNG at the path the provider reads, and redrew
        // the widget. It also set RESULT_OK with the widget id, replacing the RESULT_CANCELED that
        // MainActivity sets at start.
        PreviewSettings saved = PreviewSettings.load(activity, widget);
        assertEquals("shopping", saved.text);
        assertEquals("000000", saved.textColor);
        assertTrue(new File(WidgetFileUtil.getWidgetFilePath(activity, widget)).length() > 0);
        assertNotNull(((android.widget.ImageView) shadowOf(AppWidgetManager.getInstance(activity)).getViewFor(widget).findViewById(R.id.widget_image)).getDrawable());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widget, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // First save: the notice, whose OK marks the app published and asks the review question.
        Screens.press(activity, "NoticeDialog", OK);
        // The published flag lives under the key held in the string resource pref_published_app,
        // and activeDialog is null once the notice closes.
        assertTrue(prefs.AppPreferences.getPreferences(activity).getBoolean(activity.getString(R.string.pref_published_app), false));
        assertNull(editor.activeDialog);
        Screens.press(activity, "ReviewQuestionDialog", OK);
        // After the review request's OK, the activity finishes and a view of the app's store page
        // is started, recognised by its details?id= path.
        Screens.press(activity, "ReviewRequestDialog", OK);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
    }

    @Test
    public void laterSavesFromTheListGoBackAndTheNoticeCanClose() throws Exception {
        Screens.storeMemo(39, "again", 1_000L);
        openFromList(39);
        // Without the published flag the notice appears, and Cancel on it finishes the activity.
        click(R.id.button_apply);
        Screens.press(activity, "NoticeDialog", Screens.CANCEL);
        assertTrue(activity.isFinishing());

        prefs.AppPreferences.getPreferences(activity).edit().putBoolean(activity.getString(R.string.pref_published_app), true).apply();
        // openFromList launches a fresh activity, so the finished one is not reused. With the flag
        // set, Apply returns to the memo list in the container.
        openFromList(39);
        click(R.id.button_apply);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MemoListFragment);
    }

    @Test
    public void reviewQuestionNoClosesTheEditor() throws Exception {
        Screens.storeMemo(40, "no", 1_000L);
        openFromList(40);
        // The review question is reached by sending the reviewRequest result directly, without a
        // save or the notice; No on it finishes the activity.
        Screens.sendResult(activity, "reviewRequest");
        Screens.press(activity, "ReviewQuestionDialog", Screens.CANCEL);
        assertTrue(activity.isFinishing());
    }
}
