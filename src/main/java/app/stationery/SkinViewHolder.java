package app.stationery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Views of one skin cell. SkinAdapter.onCreateViewHolder sets the fields after construction.
 */
public final class SkinViewHolder extends RecyclerView.ViewHolder {
    public ImageView lockImage;
    public TextView nameText;
    public View root;
    public ImageView selectedImage;
    public ImageView skinImage;

    public SkinViewHolder(View view) {
        super(view);
    }
}
