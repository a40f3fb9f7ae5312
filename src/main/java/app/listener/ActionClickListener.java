package app.listener;

import android.content.DialogInterface;
import android.view.View;

import app.editor.ColorPickerDialogFragment;

import androidx.fragment.app.Fragment;

/**
 * kind 4 is the colour picker's own OK button, which presses the dialog's positive button; kind 5
 * is an info screen's exit button, which closes the app's activity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            ColorPickerDialogFragment picker = (ColorPickerDialogFragment) this.owner;
            if (picker.positiveListener != null) {
                picker.positiveListener.onClick(picker.getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        } else {
            ((Fragment) this.owner).requireActivity().finish();
        }
    }
}
