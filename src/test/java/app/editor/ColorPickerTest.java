/*
 * Robolectric tests of the colour picker dialog, opened by open from the editor of stored memo 51
 * through one category's picker button. They check that a wheel touch updates the hex field and
 * the preview live, and that only six hex digits change the colour. They also check that slots are
 * saved per category, and that OK keeps the colour while Cancel leaves the stored one.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.co.gartalio.cutememowidget.MainActivity;
import jp.co.gartalio.cutememowidget.R;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;
import settings.ColorRegistry;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    private MainActivity activity;
    private SkinEditFragment editor;

    /**
     * Sets the activity and editor fields that the assertions read, so each test calls this before
     * anything else.
     */
    private ColorPickerDialogFragment open(int pickerButton) throws Exception {
        Screens.storeMemo(51, "colour", 1_000L);
        Screens.agreePrivacyPolicy();
        activity = Screens.launch().get();
        ((MemoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).openMemoDetail(51);
        Screens.idle();
        editor = (SkinEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.findViewById(pickerButton).performClick();
        Screens.idle();
        return Screens.shown(activity, "ColorPickerDialog");
    }

    private static ColorPickerView wheel(ColorPickerDialogFragment dialog) {
        return dialog.getDialog().findViewById(R.id.color_picker_view);
    }

    private static void touch(ColorPickerView wheel, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough, because ColorPickerView treats DOWN and MOVE alike: it
        // sets the colour and calls its listener at once.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void opensOnTheCategorysColourAndDraggingFollowsLive() throws Exception {
        ColorPickerDialogFragment dialog = open(R.id.text_color_pick);
        assertEquals("000000", dialog.getHexInput().getText().toString());
        ColorPickerView wheel = wheel(dialog);
        assertEquals(Color.BLACK, wheel.getCurrentColor());

        // The view has no size until laid out. At 200 by 200 the centre is (100, 100) and the
        // radius is 200 / 2 * 0.85 = 85. So (185, 100) gives dx 85 and dy 0, hence hue 0 and
        // saturation 1, and the value is forced to 1.
        wheel.layout(0, 0, 200, 200);
        // From the text's default black, right of the centre at full distance: pure red.
        touch(wheel, 185f, 100f);
        assertEquals(Color.RED, wheel.getCurrentColor());
        assertEquals("ff0000", dialog.getHexInput().getText().toString());
        // The dragged colour reaches the editor's preview text before OK is pressed.
        assertEquals(Color.RED, editor.previewText.getCurrentTextColor());
        // The centre: no saturation.
        touch(wheel, 100f, 100f);
        // Here dx and dy are 0, so saturation 0 at value 1 gives white, whatever the hue.
        assertEquals(Color.WHITE, wheel.getCurrentColor());
    }

    @Test
    public void onlySixHexDigitsChangeTheColourAndTheEditorActionRewritesTheField() throws Exception {
        ColorPickerDialogFragment dialog = open(R.id.skin_color_pick);
        ColorPickerView wheel = wheel(dialog);
        int before = wheel.getCurrentColor();
        // Five digits, and six characters that include non-hex letters, both leave the wheel's
        // colour as it was.
        dialog.getHexInput().setText("00ff0");
        assertEquals(before, wheel.getCurrentColor());
        dialog.getHexInput().setText("zz00ff");
        assertEquals(before, wheel.getCurrentColor());
        dialog.getHexInput().setText("00ff00");
        assertEquals(Color.GREEN, wheel.getCurrentColor());
        assertEquals(Color.GREEN, editor.pickedColor.element);

        dialog.getHexInput().setText("00f");
        // Pressing Done on the incomplete 00f does not apply it; the field is rewritten with the
        // last valid colour.
        dialog.getHexInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("00ff00", dialog.getHexInput().getText().toString());
    }

    @Test
    public void slotsSaveOnLongPressApplyOnTapAndEmptySlotsOnlyWarn() throws Exception {
        ColorPickerDialogFragment dialog = open(R.id.accent_color_pick);
        ColorPickerView wheel = wheel(dialog);
        ImageView first = dialog.getDialog().findViewById(R.id.color_radio01);
        ImageView fifth = dialog.getDialog().findViewById(R.id.color_radio05);

        dialog.getHexInput().setText("3366cc");
        // A long press stores the current colour under registered_<category>_<slot>. The accent
        // slots leave the skin key unset, and an unset key reads as TRANSPARENT, the default in
        // ColorRegistry.
        first.performLongClick();
        fifth.performLongClick();
        assertEquals(0xFF3366CC, ColorRegistry.registeredColor(activity, "registered_accent_01"));
        assertEquals(0xFF3366CC, ColorRegistry.registeredColor(activity, "registered_accent_05"));
        assertEquals(Color.TRANSPARENT, ColorRegistry.registeredColor(activity, "registered_skin_01"));
        assertNotNull(first.getColorFilter());

        dialog.getHexInput().setText("ffffff");
        // Tapping a saved slot applies its colour to the wheel and rewrites the hex field from it.
        first.performClick();
        assertEquals(0xFF3366CC, wheel.getCurrentColor());
        assertEquals("3366cc", dialog.getHexInput().getText().toString());

        ImageView empty = dialog.getDialog().findViewById(R.id.color_radio02);
        // Slot 02 was never saved, so it reads as TRANSPARENT; tapping it keeps the current colour
        // and shows a toast.
        empty.performClick();
        assertEquals(0xFF3366CC, wheel.getCurrentColor());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void okStoresTheColourAndCancelRestoresTheStoredOne() throws Exception {
        ColorPickerDialogFragment dialog = open(R.id.skin_color_pick);
        dialog.getHexInput().setText("123456");
        // OK writes the hex into the editor's settings. It then clears the editor's activeDialog
        // and the dialog's reference to its hex field.
        dialog.getDialog().findViewById(R.id.dialog_button_ok).performClick();
        Screens.idle();
        assertEquals("123456", editor.widgetSettings.skinColor);
        assertNull(editor.activeDialog);
        assertNull(dialog.getHexInput());

        activity.findViewById(R.id.skin_color_pick).performClick();
        Screens.idle();
        ColorPickerDialogFragment second = Screens.shown(activity, "ColorPickerDialog");
        assertEquals("123456", second.getHexInput().getText().toString());
        second.getHexInput().setText("abcdef");
        // Cancel after typing abcdef keeps the stored 123456, and the preview image's filter stays
        // at 0xFF123456.
        Screens.press(activity, "ColorPickerDialog", Screens.CANCEL);
        assertEquals("123456", editor.widgetSettings.skinColor);
        assertNull(editor.activeDialog);
        assertEquals(0xFF123456, ((android.graphics.PorterDuffColorFilter) editor.previewImage.getColorFilter()).getColor());
    }
}
