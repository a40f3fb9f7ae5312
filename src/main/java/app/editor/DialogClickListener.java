/*
 * Routes the buttons of several editor dialogs to fragment actions, choosing the behavior from an
 * action code passed at construction. Code 0 opens a review request whose buttons are new
 * instances of this class with codes 3 and 4. Code 2 clears the memo text field. The other codes
 * finish the host activity, and code 3 also calls openPlayStore.
 */
package app.editor;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SkinEditFragment fragment;

    public DialogClickListener(SkinEditFragment skinEditFragment, int action) {
        this.action = action;
        this.fragment = skinEditFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                // This code neither finishes the activity nor touches the fragment's views.
                // Finishing is left to the follow-up dialog's buttons, which carry codes 3 and 4.
                skinEditFragment.showReviewRequestDialog(new DialogClickListener(skinEditFragment, 3), new DialogClickListener(skinEditFragment, 4));
                return;
            }
            case 1: {
                Fragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.requireActivity().finish();
                return;
            }
            case 2: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                TextView textView = skinEditFragment.userEdit;
                if (textView != null) {
                    // Only the on-screen text is emptied; nothing is written to storage here.
                    textView.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserEdit");
                    throw null;
                }
            }
            case 3: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                // finish() only marks the activity to close, so openPlayStore still runs on the
                // attached fragment right afterwards.
                skinEditFragment.requireActivity().finish();
                skinEditFragment.openPlayStore();
                return;
            }
            // Codes 1 and 4, and any code without its own case, behave the same: they finish the
            // host activity.
            default: {
                Fragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.requireActivity().finish();
                return;
            }
        }
    }
}
