/*
 * Button handler for the dialogs opened from MemoListFragment, chosen by an action number. Most
 * actions close the dialog and free the fragment's shownDialog slot, two paths open the store
 * page, and action 5 chains from the review question to the review request dialog. Clearing
 * shownDialog is what lets MainMenuClickListener open another menu dialog afterwards.
 */
package app.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MemoListFragment fragment;

    public DialogDismissListener(MemoListFragment memoListFragment, int action) {
        this.action = action;
        this.fragment = memoListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MemoListFragment memoListFragment;
        switch (this.action) {
            // Actions 0, 1, 2 and 4 all clear shownDialog before they dismiss, so the next menu
            // tap can show a dialog again.
            case 0:
                memoListFragment = this.fragment;
                // checkNotNullParameter throws NullPointerException if the constructor got a null
                // fragment, and it does so at click time, not at construction time.
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.shownDialog = null;
                dialog.dismiss();
                return;
            case 1:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.shownDialog = null;
                dialog.dismiss();
                return;
            case 2:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.shownDialog = null;
                dialog.dismiss();
                return;
            // Action 3 and the default case open the store page without dismissing the dialog and
            // without clearing shownDialog.
            case 3:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.openPlayStore();
                return;
            case 4:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.shownDialog = null;
                dialog.dismiss();
                return;
            case 5:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                // Chains to the request dialog. Its positive button uses action 6, which opens the
                // store page, and its negative button uses NoOpListener.
                memoListFragment.showReviewRequestDialog(new DialogDismissListener(memoListFragment, 6), new NoOpListener());
                return;
            default:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                memoListFragment.openPlayStore();
                return;
        }
    }
}
