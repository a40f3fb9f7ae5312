/*
 * Long-press handler for one stored color slot in the color picker dialog. It copies the picker's
 * current color into the IntRef holder, tints the slot's swatch with it and persists it through
 * ColorRegistry under a key built from kind and slot. The holder is written in place, so anything
 * sharing it, such as a tap handler reading color.element, sees the new color at once. Saving
 * calls requireContext on the dialog fragment, so the fragment must be attached when the long
 * press arrives.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;
import settings.ColorRegistry;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;

public final class ColorSlotLongClickListener implements View.OnLongClickListener {
    public final int slot;
    public final ColorPickerView picker;
    public final Ref.IntRef color;
    public final ImageView swatch;
    public final int kind;
    public final ColorPickerDialogFragment fragment;

    public ColorSlotLongClickListener(ColorPickerView colorPickerView, Ref.IntRef colorHolder, ImageView imageView, int kind, ColorPickerDialogFragment colorPickerDialogFragment, int slot) {
        this.slot = slot;
        this.picker = colorPickerView;
        this.color = colorHolder;
        this.swatch = imageView;
        this.kind = kind;
        this.fragment = colorPickerDialogFragment;
    }

    // Stores the picker's current color in this slot; kind 0, 1 and 2 select the skin, accent and text keys.
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        // Slot numbers map to key suffixes with an offset: slot 0 saves to _05, slot 1 to _01, 2
        // to _02, 3 to _03, and any other slot to _04. For example, kind 1 with slot 0 writes
        // registered_accent_05.
        switch (this.slot) {
            case 0: {
                int currentColor = this.picker.getCurrentColor();
                // The holder and the swatch are updated before kind is checked, so with a kind
                // other than 0, 1 or 2 the slot still shows and applies the new color, but nothing
                // is saved.
                this.color.element = currentColor;
                // setColorFilter tints the swatch with the raw color, so it shows the stored color
                // without reloading it from ColorRegistry.
                this.swatch.setColorFilter(currentColor);
                if (this.kind == 0) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_skin_05");
                } else if (this.kind == 1) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_accent_05");
                } else if (this.kind == 2) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_text_05");
                }
                // Returning true marks the long press as consumed, so the view does not also
                // deliver a click for the same touch.
                return true;
            }
            case 1: {
                int currentColor = this.picker.getCurrentColor();
                this.color.element = currentColor;
                this.swatch.setColorFilter(currentColor);
                if (this.kind == 0) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_skin_01");
                } else if (this.kind == 1) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_accent_01");
                } else if (this.kind == 2) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_text_01");
                }
                return true;
            }
            case 2: {
                int currentColor = this.picker.getCurrentColor();
                this.color.element = currentColor;
                this.swatch.setColorFilter(currentColor);
                if (this.kind == 0) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_skin_02");
                } else if (this.kind == 1) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_accent_02");
                } else if (this.kind == 2) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_text_02");
                }
                return true;
            }
            case 3: {
                int currentColor = this.picker.getCurrentColor();
                this.color.element = currentColor;
                this.swatch.setColorFilter(currentColor);
                if (this.kind == 0) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_skin_03");
                } else if (this.kind == 1) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_accent_03");
                } else if (this.kind == 2) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_text_03");
                }
                return true;
            }
            // Any slot other than 0 to 3, negative values included, lands here and shares the _04
            // keys.
            default: {
                int currentColor = this.picker.getCurrentColor();
                this.color.element = currentColor;
                this.swatch.setColorFilter(currentColor);
                if (this.kind == 0) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_skin_04");
                } else if (this.kind == 1) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_accent_04");
                } else if (this.kind == 2) {
                    ColorRegistry.saveColor(currentColor, this.fragment.requireContext(), "registered_text_04");
                }
                return true;
            }
        }
    }
}
