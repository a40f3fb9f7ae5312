/*
 * Callback that receives the position of a selected item.
 */
package app.stationery;

public interface OnSelectListener {
    void onSelect(int position);
}
