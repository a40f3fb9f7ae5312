/*
 * Holds the positive and negative click listeners that the dialog subclasses attach to their
 * buttons.
 */
package app.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public Bundle arguments;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();
        return onCreateDialog();
    }

    public abstract Dialog onCreateDialog();

    /**
     * Runs before the dialog is created. The dialogs are not cancelable: each one leaves through
     * its buttons, whose listeners clear the slot that holds it.
     */
    public void prepareDialog() {
        setCancelable(false);
    }
}
