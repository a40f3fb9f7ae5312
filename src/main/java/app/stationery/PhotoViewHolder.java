package app.stationery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one photo cell. PhotoAdapter.onCreateViewHolder sets the fields after construction.
 */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkImage;
    public ImageView photoImage;
    public View root;

    public PhotoViewHolder(View view) {
        super(view);
    }
}
