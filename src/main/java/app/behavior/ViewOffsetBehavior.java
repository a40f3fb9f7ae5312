/*
 * Lays out a CoordinatorLayout child through layoutChild, which subclasses can override. It then
 * records the child's laid-out top and left in a ViewOffsetHelper built around that child and offsets
 * the child by amounts computed from those stored values. onLayoutChild always returns true.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {

    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final View child, final int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout and reused afterwards, so it stays tied to the
        // view passed in that first call.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper; // Fetch local helper
        View helperView = helper.view;
        // レイアウト後の位置を保存
        helper.layoutTop = helperView.getTop();
        helper.layoutLeft = helperView.getLeft();
        helperView.offsetTopAndBottom(0 - (helperView.getTop() - helper.layoutTop));
        helperView.offsetLeftAndRight(0 - (helperView.getLeft() - helper.layoutLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection); // Default impl just lays out the given child
    }
}
