/*
 * Watches the hex field of the color picker dialog. Once the text is exactly six characters, it
 * parses it as #RRGGBB, moves the picker to that color and reports the color to the fragment's
 * ColorChangeListener. Only afterTextChanged acts; the other two callbacks just check their
 * argument.
 */
package app.editor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import colors.ColorChangeListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;

public final class HexColorTextWatcher implements TextWatcher {
    public final ColorPickerDialogFragment fragment;
    public final ColorPickerView picker;
    public final Ref.IntRef color;

    public HexColorTextWatcher(ColorPickerDialogFragment colorPickerDialogFragment, ColorPickerView colorPickerView, Ref.IntRef colorHolder) {
        this.fragment = colorPickerDialogFragment;
        this.picker = colorPickerView;
        this.color = colorHolder;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        View view = this.fragment.getHexInput();
        // checkNotNull throws if the fragment has no hex input view at this point.
        Intrinsics.checkNotNull(view);
        if (!view.isFocused()) {
            View view2 = this.fragment.getHexInput();
            if (view2 != null) {
                view2.requestFocus();
            }
        }
        // The text is expected without a leading #. For example, ff8800 becomes #ff8800 and parses
        // to an opaque orange. Other lengths are ignored, and six characters that are not all hex
        // digits, such as #ff880, fail to parse and return in the catch below.
        if (6 == s.length()) {
            int parseColor;
            try {
                String colorCode = "#" + ((Object) s);
                parseColor = Color.parseColor(colorCode);
            } catch (Exception e) {
                String message = e.getMessage();
                Intrinsics.checkNotNullParameter("ColorPickerDialogFragment#afterTextChanged error:" + message, "msg");
                return;
            }
            // When the parsed color already equals the picker's color, the picker's own HSV is set
            // again instead of one recomputed from RGB. For grays, the recomputed value comes back
            // with hue 0 and would move the picker's hue.
            if (this.picker.getCurrentColor() == parseColor) {
                this.picker.setHsv(this.picker.getCurrentHsv()[0], this.picker.getCurrentHsv()[1], this.picker.getCurrentHsv()[2]);
                this.picker.invalidate();
            } else {
                float[] hsv = new float[3];
                Color.colorToHSV(parseColor, hsv);
                this.picker.setHsv(hsv[0], hsv[1], hsv[2]);
                this.picker.invalidate();
            }
            ColorChangeListener colorChangeListener = this.fragment.getColorListener();
            if (colorChangeListener != null) {
                // The listener gets the held category first and the parsed color second. The
                // holder itself is not updated here.
                colorChangeListener.onColorChange(this.color.element, parseColor);
            }
        }
    }
}
