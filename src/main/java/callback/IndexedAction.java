package callback;

import android.app.Dialog;

import app.editor.WidgetListDialog;
import app.stationery.OnPhotoClickListener;

/**
 * A memo tapped in the widget list goes to the dialog's itemListener, and the dialog closes.
 */
public final class IndexedAction implements OnPhotoClickListener {
    public final WidgetListDialog dialog;
    public final int kind;
    public final Dialog alertDialog;

    public IndexedAction(WidgetListDialog dialog, int kind, Dialog alertDialog) {
        this.dialog = dialog;
        this.kind = kind;
        this.alertDialog = alertDialog;
    }

    @Override
    public void openMemoDetail(int id) {
        if (dialog.itemListener != null) {
            dialog.itemListener.onSelect(id);
        }
        dialog.dismiss();
    }
}
