package colors;

import app.editor.ColorPickerDialogFragment;
import jp.co.gartalio.planetcolorpicker.ColorPickerView;
import kotlin.jvm.internal.Ref;

/**
 * The colour wheel's change listener: a dragged colour goes through the dialog's updateColor for
 * the dialog's category.
 */
public final class ColorUpdateListener implements ColorPickerView.OnColorChangeListener {
    public final ColorPickerDialogFragment fragment;
    public final int kind;
    public final Ref.IntRef category;

    public ColorUpdateListener(ColorPickerDialogFragment fragment, int kind, Ref.IntRef category) {
        this.fragment = fragment;
        this.kind = kind;
        this.category = category;
    }

    @Override
    public void onColorChanged(ColorPickerView view, int color) {
        fragment.updateColor(color, view, category.element);
    }
}
