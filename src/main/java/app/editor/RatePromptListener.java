/*
 * Button handler for the rate prompt dialog opened from MemoListFragment. Action 0 records that a
 * rating was requested and calls RateAppHelper.requestReview. Any other action dismisses the
 * dialog and finishes the activity that hosts it. Both paths clear the fragment's shownDialog slot
 * first, so the menu can open dialogs again.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.review.RateAppHelper;
import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;

public final class RatePromptListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MemoListFragment fragment;
    public final EditorDialogFragment dialog;

    public RatePromptListener(MemoListFragment memoListFragment, EditorDialogFragment editorDialogFragment, int action) {
        this.action = action;
        this.fragment = memoListFragment;
        this.dialog = editorDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog parameter shadows the dialog field. dismiss acts on the clicked
        // DialogInterface, while this.dialog is the EditorDialogFragment that supplies the context
        // and the activity.
        switch (this.action) {
            case 0:
                MemoListFragment memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                androidx.fragment.app.Fragment memoDialog = this.dialog;
                memoListFragment.shownDialog = null;
                Context context = memoDialog.requireContext();
                SharedPreferences preferences = AppPreferences.getPreferences(context);
                // The flag is written only while it is not yet true, so later taps leave it set
                // and skip the write. apply saves it asynchronously.
                if (!preferences.getBoolean(context.getString(R.string.key_rate_app_requested), false)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(context.getString(R.string.key_rate_app_requested), true);
                    editor.apply();
                }
                dialog.dismiss();
                // The dialog fragment's activity and context are used here, with the memo list passed along
                // as the third argument.
                RateAppHelper.requestReview(memoDialog.requireActivity(), memoDialog.requireContext(), memoListFragment);
                break;
            default:
                MemoListFragment parentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(parentFragment, "this$0");
                androidx.fragment.app.Fragment dialogFragment = this.dialog;
                parentFragment.shownDialog = null;
                dialog.dismiss();
                // finish closes the activity that hosts the dialog fragment, so this choice closes
                // the whole screen, not just the dialog.
                dialogFragment.requireActivity().finish();
                break;
        }

    }
}
