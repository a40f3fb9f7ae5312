package app.stationery;

/**
 * Told the id of the memo whose thumbnail was tapped.
 */
public interface OnPhotoClickListener {
    void openMemoDetail(int id);
}
