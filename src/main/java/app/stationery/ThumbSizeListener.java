package app.stationery;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.MemoListFragment;

/**
 * Attaches an adapter to a list once the list knows its thumbnail size. owner is the screen that
 * owns the list; the skin and accent adapters reach the editor through it.
 */
public final class ThumbSizeListener implements OnSelectListener {
    public final Object owner;
    public final RecyclerView list;
    public final RecyclerView.Adapter adapter;

    public ThumbSizeListener(Object owner, RecyclerView list, RecyclerView.Adapter adapter) {
        this.owner = owner;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onSelect(int size) {
        if (owner instanceof MemoListFragment) {
            // Later reloads attach their adapters at once with this size.
            ((MemoListFragment) owner).displayMode = size;
        }
        if (adapter instanceof PhotoAdapter) {
            ((PhotoAdapter) adapter).thumbSize = size;
        }
        list.setAdapter(adapter);
    }
}
