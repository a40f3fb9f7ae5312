/*
 * Shows a list of PhotoItem entries as square thumbnails that Glide loads from each item's file
 * path, with a check mark on items whose selected flag is set. A click on a cell goes to a
 * SelectionClickListener of a kind other than 0, which passes that item's id to the listener's
 * openMemoDetail. Every cell uses the item_photo layout, whatever the view type.
 */
package app.stationery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnPhotoClickListener listener;
    /**
     * Holds PhotoItem entries; positions index it directly, and the constructor keeps the caller's
     * list by reference.
     */
    public final ArrayList photos;
    /**
     * Side length passed to Glide's override for both width and height; it starts at 0 and is read
     * on every bind.
     */
    public int thumbSize;

    public PhotoAdapter(Context context, ArrayList photos, OnPhotoClickListener listener) {
        Intrinsics.checkNotNullParameter(photos, "mList");
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.photos.size();
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Returns the item's ItemPart value; PhotoItem's constructor always sets BODY, which gives
        // 3.
        return ((PhotoItem) this.photos.get(position)).type.value;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever builds PhotoViewHolder, so this check passes for every
        // holder it made.
        if (viewHolder instanceof PhotoViewHolder) {
            File file = new File(((PhotoItem) this.photos.get(position)).path);
            Context context = this.context;
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            int size = this.thumbSize;
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving thumbnail
            // memory. The file's modification time keys the cache, so a saved memo shows anew.
            Glide.with(context).asBitmap().format(DecodeFormat.PREFER_RGB_565).override(size, size)
                    .load(file).signature(new ObjectKey(file.lastModified())).into(photoViewHolder.photoImage);
            // Kind 1 selects the photo branch of SelectionClickListener; the position captured
            // here is read back on click.
            photoViewHolder.root.setOnClickListener(new SelectionClickListener(this, position, 1));
            ImageView checkImage = photoViewHolder.checkImage;
            // The mark follows the item's final selected field, so changing it for a position
            // means putting a new item in the list.
            if (((PhotoItem) this.photos.get(position)).selected) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);
        photoViewHolder.root = itemView;
        View photoView = itemView.findViewById(R.id.item_image);
        Intrinsics.checkNotNullExpressionValue(photoView, "findViewById(...)");
        photoViewHolder.photoImage = (ImageView) photoView;
        View checkView = itemView.findViewById(R.id.item_check);
        Intrinsics.checkNotNullExpressionValue(checkView, "findViewById(...)");
        photoViewHolder.checkImage = (ImageView) checkView;
        return photoViewHolder;
    }
}
