/*
 * Holds the positive and negative click listeners that the dialog subclasses attach to their
 * buttons.
 */
package app.editor;

import android.content.DialogInterface;

import fragment.DialogFragmentBase;

public abstract class BaseDialogFragment extends DialogFragmentBase {
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
}
