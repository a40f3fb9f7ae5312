/*
 * Builds an AppCompat AlertDialog in the given theme from the params the caller fills in.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import appcompat.DialogParams;

public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    public final Context context;
    public final int theme;

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context, theme)
                .setView(params.view)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
