package app.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Answers the "reviewRequest" fragment result with the review question. kind 1 is the memo list,
 * whose "yes" leads to the request dialog; any other kind is the editor.
 */
public final class ReviewRequestListener implements FragmentResultListener {
    public final int kind;
    public final AppInfoBaseFragment owner;

    public ReviewRequestListener(int kind, AppInfoBaseFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (this.kind == 1) {
            MemoListFragment memoListFragment = (MemoListFragment) this.owner;
            memoListFragment.showReviewQuestionDialog(new DialogDismissListener(memoListFragment, 5), new NoOpListener());
        } else {
            SkinEditFragment skinEditFragment = (SkinEditFragment) this.owner;
            skinEditFragment.showReviewQuestionDialog(new DialogClickListener(skinEditFragment, 0), new DialogClickListener(skinEditFragment, 1));
        }
    }
}
