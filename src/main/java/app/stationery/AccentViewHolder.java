package app.stationery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Views of one accent row. AccentAdapter.onCreateViewHolder sets the fields after construction.
 */
public final class AccentViewHolder extends RecyclerView.ViewHolder {
    public ImageView accentImage;
    public TextView nameText;
    public View root;
    public ImageView shadowImage;

    public AccentViewHolder(View view) {
        super(view);
    }
}
