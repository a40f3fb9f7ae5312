/*
 * Handles a click tied to one list position in SkinEditFragment by opening a dialog on the
 * activity's support fragment manager. Kind 0 opens a confirmation whose positive button runs
 * DeleteWidgetListener for that position. Any other kind opens WidgetListDialog, whose item choice
 * goes to CopySettingsListener for the same position. In each dialog the remaining button runs
 * NoOpListener.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 asks before deleting; every other value opens the widget chooser used to copy settings.
     */
    public final int kind;

    public final SkinEditFragment owner;

    /**
     * Passed unchanged to whichever listener the chosen dialog receives.
     */
    public final int position;

    /**
     * The parameter order is owner, position, kind, which differs from the field order and from
     * CopySettingsListener's position-first constructor.
     */
    public ActionClickListener(SkinEditFragment owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SkinEditFragment skinEditFragment = this.owner;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                int position = this.position;
                DeleteWidgetListener deleteMemoListener = new DeleteWidgetListener(skinEditFragment, position);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                Bundle bundle = new Bundle();
                bundle.putString("message", skinEditFragment.getString(R.string.pref_message_delete_memo));
                bundle.putString("positiveButtonLabel", skinEditFragment.getString(R.string.label_delete));
                bundle.putString("negativeButtonLabel", skinEditFragment.getString(android.R.string.cancel));
                confirmDialog.setArguments(bundle);
                // The delete runs only through the positive listener; cancelling runs NoOpListener
                // and leaves the item as it was.
                confirmDialog.positiveListener = deleteMemoListener;
                confirmDialog.negativeListener = new NoOpListener();
                confirmDialog.show(skinEditFragment.requireActivity().getSupportFragmentManager(), "ConfirmDeleteFromDatabaseDialog");
                break;
            default:
                SkinEditFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CopySettingsListener widgetChoiceListener =
                        new CopySettingsListener(this.position, owner);

                WidgetListDialog widgetListDialog = new WidgetListDialog();
                widgetListDialog.itemListener = widgetChoiceListener;
                widgetListDialog.positiveListener = new NoOpListener();
                widgetListDialog.show(owner.requireActivity().getSupportFragmentManager(), "WidgetListDialog");
                break;
        }
    }
}
