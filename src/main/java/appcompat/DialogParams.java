/*
 * What a DialogBuilder puts in its dialog: the content view and the two buttons.
 */
package appcompat;

import android.content.DialogInterface;
import android.view.View;

public final class DialogParams {
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
