/*
 * Keeps a view's laid-out top and left for ViewOffsetBehavior.
 */
package app.behavior;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
