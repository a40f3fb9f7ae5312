/*
 * Lists a fixed, shared catalogue of 44 skins with localized names and thumbnails found by
 * resource name. It draws a highlight mark on the selected position and a lock icon on skins that
 * are locked and not in the unlocked list. Binding picks the click behaviour for each row: a
 * SkinClickListener of kind 1 selects the skin, and kind 0 shows a confirmation dialog.
 * setSelectedPosition moves the highlight and rebinds only the two rows it affects.
 */
package app.stationery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;
import model.SkinItem;
import store.SkinStore;

/**
 * Lists the fixed skins. selected is the highlighted position and is -1 until set. onBindViewHolder and
 * setSelectedPosition both read it.
 */
public final class SkinAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter shares one list; positions index it and are passed to
     * SkinEditFragment.selectTexture, so reordering changes which skin a position means. The first
     * 26 entries use the one-argument constructor, and the last 18 pass true as a second argument.
     */
    public static final ArrayList skins;
    public final android.content.Context context;
    public final ThumbSizeListener host;
    public int selected;

    static {
        skins = new ArrayList(java.util.Arrays.asList(new SkinItem[]{
                new SkinItem("bubbles"),
                new SkinItem("check"),
                new SkinItem("stripe"),
                new SkinItem("paper"),
                new SkinItem("note"),
                new SkinItem("plain"),
                new SkinItem("wood"),
                new SkinItem("argyle"),
                new SkinItem("hemp"),
                new SkinItem("cloud"),
                new SkinItem("music"),
                new SkinItem("dust"),
                new SkinItem("star"),
                new SkinItem("plants"),
                new SkinItem("cherry"),
                new SkinItem("snow"),
                new SkinItem("lis"),
                new SkinItem("gingko"),
                new SkinItem("cotton"),
                new SkinItem("drop"),
                new SkinItem("knot"),
                new SkinItem("marble"),
                new SkinItem("mugwort"),
                new SkinItem("chevron"),
                new SkinItem("chicken"),
                new SkinItem("gogh"),
                new SkinItem("mosaic", true),
                new SkinItem("creeper", true),
                new SkinItem("vein", true),
                new SkinItem("slice", true),
                new SkinItem("watermelon", true),
                new SkinItem("snowring", true),
                new SkinItem("circuit", true),
                new SkinItem("fur", true),
                new SkinItem("fireworks", true),
                new SkinItem("paw", true),
                new SkinItem("donut", true),
                new SkinItem("zebra", true),
                new SkinItem("water", true),
                new SkinItem("cutlery", true),
                new SkinItem("ornament", true),
                new SkinItem("clover", true),
                new SkinItem("ice", true),
                new SkinItem("coffee", true)
        }));
    }
    /**
     * Starts with no highlight; selected stays -1 until setSelectedPosition is called.
     */
    public SkinAdapter(android.content.Context context, ThumbSizeListener host) {
        this.context = context;
        this.host = host;
        this.selected = -1;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // The count is fixed by the static catalogue at 44 entries.
        return skins.size();
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // One layout for all cells, so a single view type.
        return 0;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only makes SkinViewHolder.
        SkinViewHolder skinViewHolder = (SkinViewHolder) viewHolder;
        ArrayList arrayList = skins;
        // For example, position 0, "bubbles", looks up string "name_bubbles" and drawable
        // "thu_bubbles".
        String name = ((SkinItem) arrayList.get(position)).name;
        String nameKey = "name_" + name;
        android.content.Context context = this.context;
        int nameId = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
        skinViewHolder.nameText.setText(nameId);
        String name2 = ((SkinItem) arrayList.get(position)).name;
        int thumbId = context.getResources().getIdentifier("thu_" + name2, "drawable", context.getPackageName());
        skinViewHolder.skinImage.setImageResource(thumbId);
        int selectedPosition = this.selected;
        ImageView selectedImage = skinViewHolder.selectedImage;
        // Only the row at selected shows the mark; INVISIBLE keeps its space, so cells stay one
        // size.
        if (position == selectedPosition) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.INVISIBLE);
        }
        View view = skinViewHolder.root;
        ImageView lockImage = skinViewHolder.lockImage;
        // Items that are not locked hide the lock with GONE, which removes its space, and get a
        // kind 1 listener that selects the skin.
        if (!((SkinItem) arrayList.get(position)).locked) {
            lockImage.setVisibility(View.GONE);
            view.setOnClickListener(new SkinClickListener(this, position, 1));
        } else {
            // Locked skins stay locked until their name is in the unlocked list
            String skinName = ((SkinItem) arrayList.get(position)).name;
            Intrinsics.checkNotNullParameter(skinName, "skinName");
            // The shared unlocked list is created empty on first use, so a locked skin shows as
            // locked until its name is added there.
            if (SkinStore.unlockedSkins == null) {
                SkinStore.unlockedSkins = new ArrayList();
            }
            ArrayList unlockedSkins = SkinStore.unlockedSkins;
            Intrinsics.checkNotNull(unlockedSkins);
            // Matching is by exact skin name, e.g. "mosaic"; a locked skin that is in the list
            // binds exactly like one that was never locked.
            if (!unlockedSkins.contains(skinName)) {
                lockImage.setVisibility(View.VISIBLE);
                // Kind 0 makes a click open the confirm dialog in SkinClickListener instead of
                // selecting.
                view.setOnClickListener(new SkinClickListener(this, position, 0));
            } else {
                lockImage.setVisibility(View.GONE);
                view.setOnClickListener(new SkinClickListener(this, position, 1));
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every cell inflates item_skin regardless of viewType, and its root and four views are
        // stored in the holder by id.
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        SkinViewHolder skinViewHolder = new SkinViewHolder(itemView);
        skinViewHolder.root = itemView;
        View skinView = itemView.findViewById(R.id.item_image);
        Intrinsics.checkNotNullExpressionValue(skinView, "findViewById(...)");
        skinViewHolder.skinImage = (ImageView) skinView;
        View textView = itemView.findViewById(R.id.item_name);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        skinViewHolder.nameText = (TextView) textView;
        View selectedView = itemView.findViewById(R.id.item_mark);
        Intrinsics.checkNotNullExpressionValue(selectedView, "findViewById(...)");
        skinViewHolder.selectedImage = (ImageView) selectedView;
        View lockView = itemView.findViewById(R.id.item_lock);
        Intrinsics.checkNotNullExpressionValue(lockView, "findViewById(...)");
        skinViewHolder.lockImage = (ImageView) lockView;
        return skinViewHolder;
    }

    /**
     * Moves the highlight: an unchanged position does nothing, and otherwise the old row, if any,
     * and the new row are rebound. E.g. from -1 to 3 only row 3 rebinds, and from 3 to 7 rows 3
     * and 7 both do, since onBindViewHolder reads selected.
     */
    public final void setSelectedPosition(int position) {
        int previous = this.selected;
        if (previous != position) {
            this.selected = position;
            RecyclerView.Adapter observable = this;
            if (previous >= 0) {
                observable.notifyItemChanged(previous);
            }
            observable.notifyItemChanged(this.selected);
        }
    }
}
