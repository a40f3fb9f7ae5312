/*
 * Performs the collapse of the editor preview in two steps of the same class, chosen by action.
 * Step 0 slides the control scroll view up by the given offset over 160 ms and schedules step 1 as
 * the animation's end action. Step 1 adds the same offset back to the translation and removes the
 * preview and tab areas. It then switches the handle icon to the down arrow.
 */
package app.editor;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.ScrollView;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewHideRunnable implements Runnable {
    public final int action;
    public final ScrollView view;
    /**
     * The distance subtracted from the translation in step 0 and added back in step 1. Both steps
     * must receive the same value for the view to end where it started.
     */
    public final float offset;
    public final SkinEditFragment fragment;

    public PreviewHideRunnable(ScrollView view, float offset, SkinEditFragment skinEditFragment, int action) {
        this.action = action;
        this.view = view;
        this.offset = offset;
        this.fragment = skinEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                ScrollView scrollView = this.view;
                Intrinsics.checkNotNullParameter(scrollView, "$this_run");
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                // The target is relative to the current translation. Example: with translation 0
                // and offset 600, the view animates to -600.
                ViewPropertyAnimator duration = scrollView.animate().translationY(scrollView.getTranslationY() - this.offset).setDuration(160L);
                // Once the slide finishes, the same runnable in mode 1 restores the position and hides the preview
                duration.withEndAction(new PreviewHideRunnable(scrollView, this.offset, skinEditFragment, 1));
                return;
            }
            default: {
                View view = this.view;
                Intrinsics.checkNotNullParameter(view, "$this_run");
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                // Adding the offset undoes the slide: -600 plus 600 gives 0 again. The translation
                // is reset in the same step that makes the preview area gone, so both changes take
                // effect together.
                view.setTranslationY(view.getTranslationY() + this.offset);
                View areaPreview = skinEditFragment.layoutTop;
                if (areaPreview != null) {
                    areaPreview.setVisibility(View.GONE);
                    View areaTab = skinEditFragment.layoutBottom;
                    if (areaTab != null) {
                        areaTab.setVisibility(View.GONE);
                        ImageView imageHandle = skinEditFragment.buttonClose;
                        if (imageHandle != null) {
                            imageHandle.setImageResource(R.drawable.ic_close_arrow_down);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageHandle");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAreaTab");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAreaPreview");
                throw null;
            }
        }
    }
}
