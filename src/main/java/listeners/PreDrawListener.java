package listeners;

import android.view.ViewTreeObserver;

import jp.co.gartalio.cutememowidget.ui.MemoRecyclerView;

/**
 * Before the list is first drawn with a width and a listener, hands the listener the size of one
 * of the list's three columns, then stops listening.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MemoRecyclerView view;
    public final int kind;

    public PreDrawListener(MemoRecyclerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (view.getWidth() > 0 && view.getListener() != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            view.getListener().onSelect(view.getWidth() / 3);
        }
        return true;
    }
}
