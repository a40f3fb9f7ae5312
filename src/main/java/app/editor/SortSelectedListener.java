/*
 * Sorts the memo list's items in place by save time, then makes the adapter redraw every row.
 */
package app.editor;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;

import app.stationery.PhotoItem;
import app.stationery.PhotoOrder;

/**
 * Re-sorts the memo list when the sort spinner's choice changes: position 1 is oldest first,
 * any other newest first.
 */
public final class SortSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MemoListFragment fragment;

    public SortSelectedListener(MemoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<PhotoItem> items = fragment.items;
        // items is null before loading finishes; with fewer than two items there is nothing to
        // reorder.
        if (items != null && items.size() > 1) {
            // Collections.sort is stable, so memos with equal times keep their current order.
            Collections.sort(items, position == 1 ? PhotoOrder.OLDEST : PhotoOrder.NEWEST);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
