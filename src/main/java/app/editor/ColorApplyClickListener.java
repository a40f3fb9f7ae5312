package app.editor;

import android.view.View;

import I3.k_2;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;

/**
 * Tap handler for a saved-color slot. It applies the color currently in the slot's holder to the
 * picker.
 */
public final class ColorApplyClickListener implements View.OnClickListener {
    public final int slot;
    public final ColorPickerDialogFragment fragment;
    public final k_2 color;
    public final ColorPickerView picker;
    public final int kind;

    /**
     * Arguments are (fragment, holder, picker, kind, slot). The fourth int is kind and the fifth
     * is slot.
     */
    public ColorApplyClickListener(ColorPickerDialogFragment colorPickerDialogFragment, k_2 colorHolder, ColorPickerView colorPickerView, int i, int i2) {
        this.slot = i2;
        this.fragment = colorPickerDialogFragment;
        this.color = colorHolder;
        this.picker = colorPickerView;
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch makes the same call, so slot has no effect here.
        switch (this.slot) {
            case 0:
                // color.v is read at tap time, so a color stored by a long press is the one
                // applied.
                this.fragment.applyColor(this.color.v, this.picker, this.kind);
                return;
            case 1:
                this.fragment.applyColor(this.color.v, this.picker, this.kind);
                return;
            case 2:
                this.fragment.applyColor(this.color.v, this.picker, this.kind);
                return;
            case 3:
                this.fragment.applyColor(this.color.v, this.picker, this.kind);
                return;
            default:
                this.fragment.applyColor(this.color.v, this.picker, this.kind);
                return;
        }
    }
}
