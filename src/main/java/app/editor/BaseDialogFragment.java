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

    /**
     * The listeners are not saved: a dialog restored after a re-creation closes at once, and its
     * opener shows it again where its code does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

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
