/*
 * Static helpers for the Robolectric tests in this package. They seed widgets and memos into the
 * test application's storage, mark the privacy policy as agreed, launch MainActivity, and find or
 * press dialogs by fragment tag. launch, configure, press and sendResult each idle the main looper
 * before returning, so callers can assert right away on fragments and dialogs that were shown
 * through posted work.
 */
package app.editor;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.gartalio.cutememowidget.CuteMemoWidgetProvider;
import jp.co.gartalio.cutememowidget.MainActivity;
import jp.co.gartalio.cutememowidget.R;
import model.PreviewSettings;
import storage.WidgetFileUtil;

/**
 * Test helpers: stored memos, the agreed privacy policy, and dialog buttons.
 */
final class Screens {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A widget placed on the home screen, with no memo yet. */
    static int placeWidget() {
        // The shadow manager creates a new widget id bound to the provider with the widget_memo
        // layout, so the app sees a widget placed for that id.
        return shadowOf(AppWidgetManager.getInstance(context())).createWidget(CuteMemoWidgetProvider.class, R.layout.widget_memo);
    }

    /** Stores a memo with its image, saved at the given time. */
    static PreviewSettings storeMemo(int id, String text, long savedAt) throws IOException {
        // The settings are saved first, and then a 4 by 4 PNG is written at the widget file path,
        // because the list tests expect a memo to appear only when both exist.
        PreviewSettings settings = new PreviewSettings();
        settings.text = text;
        settings.save(context(), id);
        File file = new File(WidgetFileUtil.getWidgetFilePath(context(), id));
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's modified time is set last, after writing, and the sort tests rely on it to
        // order memos.
        file.setLastModified(savedAt);
        return settings;
    }

    static void agreePrivacyPolicy() {
        // The tests treat key_rate_app_requested set to true as the accepted policy.
        // key_last_show_update_dialog gets the current time in seconds, so 1_700_000_000_000 ms
        // becomes 1_700_000_000, and the daily update check counts as already done.
        prefs.AppPreferences.getPreferences(context()).edit().putBoolean(context().getString(R.string.key_rate_app_requested), true)
                .putInt(context().getString(R.string.key_last_show_update_dialog), (int) (System.currentTimeMillis() / 1000)).apply();
    }

    static ActivityController<MainActivity> launch() {
        // Idling after launch lets posted fragment transactions and dialogs settle before the
        // controller is returned.
        ActivityController<MainActivity> controller = host.AppHost.launch();
        idle();
        return controller;
    }

    static ActivityController<MainActivity> configure(int appWidgetId) {
        // Starts the activity with the widget configure action and the widget id extra, the same
        // pair the home screen sends when a widget needs configuring.
        android.content.Intent intent = new android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static <T> T shown(FragmentActivity activity, String tag) {
        // Unchecked cast to whatever type the caller expects; it returns null when no fragment has
        // the tag, which tests use to assert that a dialog is absent.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog shown under tag. */
    static void press(FragmentActivity activity, String tag, int which) {
        // Handles both the platform AlertDialog and the AppCompat one; any other dialog type
        // throws ClassCastException, and a tag with no fragment throws NullPointerException.
        android.app.Dialog dialog = ((DialogFragment) shown(activity, tag)).getDialog();
        android.view.View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Idling after the click lets the dismissal and any dialog that follows it settle.
        idle();
    }

    static void sendResult(FragmentActivity activity, String key) {
        // The Bundle is empty because only the key matters to the listener; idle delivers the
        // result.
        activity.getSupportFragmentManager().setFragmentResult(key, new Bundle());
        idle();
    }

    /**
     * Short names for the positive and negative button ids passed to press.
     */
    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
