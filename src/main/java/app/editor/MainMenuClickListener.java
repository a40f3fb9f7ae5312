/*
 * Dispatches taps on MemoListFragment's menu and tab views by an action number. Actions 0, 2, 3
 * and 4 open the history, license, privacy and font dialogs; 1 and 5 open web pages; 6 shows the
 * memo tab; and any other value shows the about tab. Each dialog gets a DialogDismissListener for
 * its OK button that clears the fragment's shownDialog slot, which this class fills before
 * showing. The fragment must be attached, since the branches call getString, requireContext or
 * requireActivity, and the tab branches need every tab view already set.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MemoListFragment fragment;

    public MainMenuClickListener(MemoListFragment memoListFragment, int action) {
        this.action = action;
        this.fragment = memoListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MemoListFragment memoListFragment;

        switch (this.action) {
            case 0:
                memoListFragment = this.fragment;
                // Every branch checks the fragment first, so a null fragment passed to the
                // constructor throws NullPointerException on the first tap.
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                // shownDialog is one shared slot for whichever menu dialog is open. While it is
                // non-null, every dialog branch does nothing, so repeated taps cannot stack
                // dialogs.
                if (memoListFragment.shownDialog == null) {
                    EditorDialogFragment historyDialog = new EditorDialogFragment();
                    // shownDialog is set before show, so a second tap that arrives before the
                    // dialog appears already finds the slot taken.
                    memoListFragment.shownDialog = historyDialog;
                    Bundle bundle = new Bundle();
                    // Only the history dialog gets a textSize, 14; the license and privacy dialogs
                    // put none and leave the size to EditorDialogFragment.
                    bundle.putFloat("textSize", 14.0f);
                    bundle.putString("fileName", memoListFragment.getString(R.string.pref_file_history));
                    bundle.putString("positiveButtonLabel", memoListFragment.getString(R.string.label_ok));
                    historyDialog.setArguments(bundle);
                    // OK uses DialogDismissListener action 0, which clears shownDialog and
                    // dismisses the dialog.
                    historyDialog.positiveListener = new DialogDismissListener(memoListFragment, 0);
                    // The dialog goes on the activity's fragment manager, not the fragment's child
                    // manager, and its tag tells it apart from the other menu dialogs there.
                    historyDialog.show(memoListFragment.requireActivity().getSupportFragmentManager(), "HistoryDialog");
                }
                return;
            case 1:
                androidx.fragment.app.Fragment pageFragment = this.fragment;
                Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                // The link target comes from R.string.url_link. No shownDialog check is needed
                // here, because this branch opens no dialog.
                Uri uri = Uri.parse(pageFragment.requireContext().getString(R.string.url_link));
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                // A VIEW intent with a URI lets the system pick an app that handles the link.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addCategory("android.intent.category.BROWSABLE");
                pageFragment.startActivity(intent);
                return;
            case 2:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                if (memoListFragment.shownDialog == null) {
                    EditorDialogFragment licenseDialog = new EditorDialogFragment();
                    memoListFragment.shownDialog = licenseDialog;
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", memoListFragment.getString(R.string.pref_file_license));
                    bundle.putString("positiveButtonLabel", memoListFragment.getString(R.string.label_ok));
                    licenseDialog.setArguments(bundle);
                    // License OK maps to DialogDismissListener action 4, which clears shownDialog
                    // just as action 0 does.
                    licenseDialog.positiveListener = new DialogDismissListener(memoListFragment, 4);
                    licenseDialog.show(memoListFragment.requireActivity().getSupportFragmentManager(), "LicenseDialog");
                }
                return;
            case 3:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                if (memoListFragment.shownDialog == null) {
                    EditorDialogFragment privacyPolicyDialog = new EditorDialogFragment();
                    memoListFragment.shownDialog = privacyPolicyDialog;
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", memoListFragment.getString(R.string.pref_title_privacy));
                    bundle.putString("positiveButtonLabel", memoListFragment.getString(R.string.label_ok));
                    privacyPolicyDialog.setArguments(bundle);
                    // Privacy OK maps to DialogDismissListener action 1, which also clears
                    // shownDialog and dismisses.
                    privacyPolicyDialog.positiveListener = new DialogDismissListener(memoListFragment, 1);
                    privacyPolicyDialog.show(memoListFragment.requireActivity().getSupportFragmentManager(), "PrivacyPolicyDialog");
                }
                return;
            case 4:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                if (memoListFragment.shownDialog == null) {
                    // FontDialog gets only a positive label, so its builder adds no negative
                    // button; OK maps to DialogDismissListener action 2.
                    FontDialog fontDialog = new FontDialog();
                    memoListFragment.shownDialog = fontDialog;
                    Bundle bundle = new Bundle();
                    bundle.putString("positiveButtonLabel", memoListFragment.getString(R.string.label_ok));
                    fontDialog.setArguments(bundle);
                    fontDialog.positiveListener = new DialogDismissListener(memoListFragment, 2);
                    fontDialog.show(memoListFragment.requireActivity().getSupportFragmentManager(), "FontDialog");
                }
                return;
            case 5:
                androidx.fragment.app.Fragment storeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(storeFragment, "this$0");
                // Opens the developer page of the store, which is separate from the app page that
                // openPlayStore opens.
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                Intrinsics.checkNotNullExpressionValue(storeUri, "parse(...)");
                Intent storeIntent = new Intent("android.intent.action.VIEW", storeUri);
                storeIntent.addCategory("android.intent.category.BROWSABLE");
                storeFragment.startActivity(storeIntent);
                return;
            case 6:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                // Memo tab. Each view is changed before the next one
                // is checked, so a null later in the chain throws after the earlier changes have
                // already been applied.
                View view = memoListFragment.contentMemo;
                // The memo tab needs contentMemo, contentAbout, tabMemo, iconMemo and iconAbout;
                // tabAbout is not touched in this branch.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    View view2 = memoListFragment.contentAbout;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        View view3 = memoListFragment.tabMemo;
                        if (view3 != null) {
                            // bringToFront reorders the tab within its parent, so the selected tab
                            // draws over the other one.
                            view3.bringToFront();
                            View view4 = memoListFragment.iconMemo;
                            if (view4 != null) {
                                // tab_thumb_active marks the selected tab and tab_thumb the other,
                                // so exactly one thumb shows as active once either branch
                                // completes.
                                view4.setBackgroundResource(R.drawable.tab_thumb_active);
                                View view5 = memoListFragment.iconAbout;
                                if (view5 != null) {
                                    view5.setBackgroundResource(R.drawable.tab_thumb);
                                    return;
                                } else {
                                    // The exception message names the property that was null,
                                    // using the names passed in these calls, not the Java field
                                    // names.
                                    Intrinsics.throwUninitializedPropertyAccessException("mTabAboutThumb");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mTabMemoThumb");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTabMemo");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContentAbout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentMemo");
                    throw null;
                }
            // Any action other than 0 to 6 shows the about tab. This mirrors case 6: contentAbout
            // is visible, tabAbout is brought to front, and the active thumb moves to iconAbout.
            default:
                memoListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(memoListFragment, "this$0");
                View view6 = memoListFragment.contentMemo;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                    View view7 = memoListFragment.contentAbout;
                    if (view7 != null) {
                        view7.setVisibility(View.VISIBLE);
                        // Here tabAbout is brought to front instead of tabMemo; the other four
                        // views are the same as in case 6.
                        View view8 = memoListFragment.tabAbout;
                        if (view8 != null) {
                            view8.bringToFront();
                            View view9 = memoListFragment.iconMemo;
                            if (view9 != null) {
                                view9.setBackgroundResource(R.drawable.tab_thumb);
                                View view10 = memoListFragment.iconAbout;
                                if (view10 != null) {
                                    view10.setBackgroundResource(R.drawable.tab_thumb_active);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mTabAboutThumb");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mTabMemoThumb");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTabAbout");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContentAbout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentMemo");
                    throw null;
                }
        }
    }
}
