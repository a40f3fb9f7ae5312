package app.stationery;

import android.view.View;
import android.widget.ImageView;

/**
 * Views of one photo cell. PhotoAdapter.e sets the fields after construction.
 */
public final class PhotoViewHolder extends o0.W_2 {
    public ImageView checkImage;
    public ImageView photoImage;
    public View root;

    public PhotoViewHolder(View view) {
        super(view);
    }
}
