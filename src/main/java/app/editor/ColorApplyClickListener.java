/*
 * Click handler for a stored color slot in the color picker dialog. On a tap it passes the color
 * in the IntRef holder, the picker and the kind to ColorPickerDialogFragment.updateColor. The
 * holder is mutable and is read only at tap time, so whatever last wrote color.element decides the
 * color that is applied.
 */
package app.editor;

import android.view.View;

import kotlin.jvm.internal.Ref;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;

public final class ColorApplyClickListener implements View.OnClickListener {
    public final int slot;
    public final ColorPickerDialogFragment fragment;
    public final Ref.IntRef color;
    public final ColorPickerView picker;
    public final int kind;

    public ColorApplyClickListener(ColorPickerDialogFragment colorPickerDialogFragment, Ref.IntRef colorHolder, ColorPickerView colorPickerView, int kind, int slot) {
        this.slot = slot;
        this.fragment = colorPickerDialogFragment;
        this.color = colorHolder;
        this.picker = colorPickerView;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every slot value, including values outside 0 to 3, makes the same call, so slot has no
        // effect on the result here.
        switch (this.slot) {
            case 0:
                // color.element is read at tap time, so a color stored by a long press is the one
                // applied.
                this.fragment.updateColor(this.color.element, this.picker, this.kind);
                return;
            case 1:
                this.fragment.updateColor(this.color.element, this.picker, this.kind);
                return;
            case 2:
                this.fragment.updateColor(this.color.element, this.picker, this.kind);
                return;
            case 3:
                this.fragment.updateColor(this.color.element, this.picker, this.kind);
                return;
            default:
                this.fragment.updateColor(this.color.element, this.picker, this.kind);
                return;
        }
    }
}
