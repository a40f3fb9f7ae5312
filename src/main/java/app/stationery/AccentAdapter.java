/*
 * Binds six fixed accent names to a RecyclerView, each row showing a localized name and a
 * thumbnail looked up by resource name at bind time. A click on a row goes to a
 * SelectionClickListener of kind 0, which updates the skin editor's preview and moves selected.
 * The adapter then rebinds the old and new rows, so only the selected one shows its shadow mark.
 */
package app.stationery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class AccentAdapter extends RecyclerView.Adapter {
    public final android.content.Context context;
    public final ThumbSizeListener host;
    /**
     * Position of the highlighted accent; -1 means none, so no row shows the mark until a click
     * sets it.
     */
    public int selected;
    /**
     * Order matters: positions index this array, and SelectionClickListener reads it by the same
     * position.
     */
    public static final String[] accentNames = {"pin", "tape", "clip", "ring", "wax", "label"};

    public AccentAdapter(android.content.Context context, ThumbSizeListener host) {
        this.context = context;
        this.host = host;
        this.selected = -1;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return accentNames.length;
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // All rows share one layout, so the single view type is 0.
        return 0;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AccentViewHolder accentViewHolder = (AccentViewHolder) viewHolder;
        // Resources are found by building names, e.g. position 1 gives string "name_tape" and
        // drawable "thu_accent_tape".
        String nameKey = "name_" + accentNames[position];
        android.content.Context context = this.context;
        int nameId = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
        TextView textView = accentViewHolder.nameText;
        textView.setText(nameId);
        String thumbKey = "thu_accent_" + accentNames[position];
        int thumbId = context.getResources().getIdentifier(thumbKey, "drawable", context.getPackageName());
        ImageView imageView = accentViewHolder.accentImage;
        imageView.setImageResource(thumbId);
        // A new listener on each bind captures this row's position.
        accentViewHolder.root.setOnClickListener(new SelectionClickListener(this, position, 0));
        ImageView shadowImage = accentViewHolder.shadowImage;
        // INVISIBLE rather than GONE keeps the mark's space, so rows keep one size whether
        // selected or not.
        if (position == this.selected) {
            shadowImage.setVisibility(View.VISIBLE);
        } else {
            shadowImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_accent, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        AccentViewHolder accentViewHolder = new AccentViewHolder(itemView);
        accentViewHolder.root = itemView;
        View imageView = itemView.findViewById(R.id.item_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        accentViewHolder.accentImage = (ImageView) imageView;
        View textView = itemView.findViewById(R.id.item_name);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        accentViewHolder.nameText = (TextView) textView;
        View shadowView = itemView.findViewById(R.id.item_mark);
        Intrinsics.checkNotNullExpressionValue(shadowView, "findViewById(...)");
        accentViewHolder.shadowImage = (ImageView) shadowView;
        return accentViewHolder;
    }
}
