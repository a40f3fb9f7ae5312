/*
 * Handles the two buttons of an editor dialog, choosing the behavior from an action code. Action 0
 * sets the pref_published_app preference to true, dismisses the dialog and asks RateAppHelper to
 * request a rating. Any other action dismisses the dialog and finishes the host activity. Both
 * paths first clear the fragment's active dialog reference.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import app.review.RateAppHelper;
import jp.co.gartalio.cutememowidget.R;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SkinEditFragment fragment;
    public final EditorDialogFragment dialogFragment;

    public ResetDialogListener(SkinEditFragment skinEditFragment, EditorDialogFragment editorDialogFragment, int action) {
        this.action = action;
        this.fragment = skinEditFragment;
        this.dialogFragment = editorDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                EditorDialogFragment editorDialogFragment = this.dialogFragment;
                skinEditFragment.activeDialog = null;
                // getContext returns null when the dialog fragment is not attached, and the
                // preference step is then skipped.
                Context context = editorDialogFragment.getContext();
                if (context != null) {
                    SharedPreferences preferences = AppPreferences.getPreferences(context);
                    // Writes only while the flag is still false; once it is true, later clicks
                    // leave it unchanged. apply() stores the change asynchronously.
                    if (!preferences.getBoolean(context.getString(R.string.pref_published_app), false)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(context.getString(R.string.pref_published_app), true);
                        editor.apply();
                    }
                }
                dialogInterface.dismiss();
                // The rating request gets the dialog fragment's activity and context, plus the
                // editor fragment as its last argument. It runs after the dialog has been
                // dismissed.
                RateAppHelper.requestRate(editorDialogFragment.requireActivity(), editorDialogFragment.requireContext(), skinEditFragment);
                return;
            }
            default: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                EditorDialogFragment editorDialogFragment = this.dialogFragment;
                skinEditFragment.activeDialog = null;
                dialogInterface.dismiss();
                // Finishes the activity that hosts the dialog fragment. No preference is written
                // on this path.
                editorDialogFragment.requireActivity().finish();
                return;
            }
        }
    }
}
