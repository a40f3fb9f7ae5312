/*
 * Handles a tap on a skin cell by kind, which SkinAdapter sets when it binds the cell: kind 0
 * shows a confirm dialog, and any other kind selects the skin. Both paths reach the
 * SkinEditFragment through the adapter host's owner.
 */
package app.stationery;

import android.os.Bundle;
import android.view.View;

import app.editor.NoOpListener;
import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class SkinClickListener implements View.OnClickListener {
    public final SkinAdapter adapter;
    public final int position;
    public final int kind;

    public SkinClickListener(SkinAdapter skinAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = skinAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SkinAdapter skinAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(skinAdapter, "this$0");
                app.editor.SkinEditFragment skinEditFragment = (app.editor.SkinEditFragment) skinAdapter.host.owner;
                // The position was captured at bind time and indexes SkinAdapter.skins.
                int index = this.position;
                // The dialog's positive button gets a listener built from the tapped index and the
                // fragment, and the negative button gets a NoOpListener.
                app.editor.DeleteWidgetListener deleteWidgetListener = new app.editor.DeleteWidgetListener(index, skinEditFragment);
                app.editor.ConfirmDialog confirmDialog = new app.editor.ConfirmDialog();
                // The message and button labels go to the dialog as fragment arguments under these
                // keys; the dialog is shown with the tag "ViewAdDialog" on the activity's fragment
                // manager.
                Bundle bundle = new Bundle();
                bundle.putString("message", skinEditFragment.getString(R.string.message_view_ad));
                bundle.putString("positiveButtonLabel", skinEditFragment.getString(R.string.label_view_ad));
                bundle.putString("negativeButtonLabel", skinEditFragment.getString(android.R.string.cancel));
                confirmDialog.setArguments(bundle);
                confirmDialog.positiveListener = deleteWidgetListener;
                confirmDialog.negativeListener = new NoOpListener();
                confirmDialog.show(skinEditFragment.requireActivity().getSupportFragmentManager(), "ViewAdDialog");
                break;
            default:
                SkinAdapter skinAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(skinAdapter2, "this$0");
                app.editor.SkinEditFragment skinEditFragment2 = (app.editor.SkinEditFragment) skinAdapter2.host.owner;
                int selectedIndex = this.position;
                // The fragment is told first, then the adapter moves its highlight and rebinds the
                // old and new cells.
                skinEditFragment2.selectTexture(selectedIndex);
                skinAdapter2.setSelectedPosition(selectedIndex);
                break;
        }
    }
}
