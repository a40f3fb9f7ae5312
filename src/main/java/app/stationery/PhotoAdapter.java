package app.stationery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b1.q_2;
import b1.v_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows thumbnails for the caller's list. The list is kept, not copied, so later changes to it
 * must be followed by adapter notifications.
 */
public final class PhotoAdapter extends o0.z_2 {
    public final Context context;
    public final OnPhotoClickListener listener;
    public final ArrayList photos;
    /**
     * Used as both width and height of the decoded thumbnail.
     */
    public int thumbSize;

    public PhotoAdapter(Context context, ArrayList mList, OnPhotoClickListener listener) {
        I3.h_2.e(mList, "mList");
        this.context = context;
        this.photos = mList;
        this.listener = listener;
    }

    @Override // o0.z_2
    public final int a() {
        return this.photos.size();
    }

    @Override // o0.z_2
    public final int c(int position) {
        // The view type comes from the item's ItemPart value. PhotoItem always sets BODY, so this
        // returns 3.
        return ((PhotoItem) this.photos.get(position)).type.value;
    }

    @Override // o0.z_2
    public final void d(o0.W_2 viewHolder, int position) {
        // Only PhotoViewHolder rows are bound. Any other holder is left as it is.
        if (viewHolder instanceof PhotoViewHolder) {
            File file = new File(((PhotoItem) this.photos.get(position)).path);
            Context context = this.context;
            o1.f.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.a(context).z.b(context);
            k1.a_2 bitmapRequest = new com.bumptech.glide.j(requestManager.v, requestManager, requestManager.w).a(com.bumptech.glide.l_2.F);
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving thumbnail
            // memory.
            S0.a_2 decodeFormat = S0.a_2.PREFER_RGB_565;
            k1.a_2 formatRequest = (com.bumptech.glide.j) bitmapRequest.j(q_2.f_2, decodeFormat).j(f1.h_2.a, decodeFormat);
            int size = this.thumbSize;
            com.bumptech.glide.j request = (com.bumptech.glide.j) ((com.bumptech.glide.j) formatRequest.g(size, size)).u(file)
                    .k(new n1.b_2(file.lastModified()));
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            request.getClass();
            o1.m_2.a();
            ImageView imageView = photoViewHolder.photoImage;
            o1.f.b(imageView);
            k1.a_2 options;
            // The scale-type transformation is applied to a clone, so the request built above
            // keeps its own options.
            if (!k1.a_2.e(request.v, 2048) && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        options = request.clone().f(b1.o_2.d, new b1.h_2());
                        break;
                    case CENTER_INSIDE:
                        options = request.clone().f(b1.o_2.c, new b1.i());
                        options.I = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = request.clone().f(b1.o_2.b, new v_2());
                        options.I = true;
                        break;
                    case FIT_XY:
                        options = request.clone().f(b1.o_2.c, new b1.i());
                        options.I = true;
                        break;
                    default:
                        options = request;
                        break;
                }
            } else {
                options = request;
            }
            request.N.c.getClass();
            Class cls = request.M;
            l1.a_2 target;
            // Bitmap and Drawable requests get different targets. Any other resource class throws.
            if (Bitmap.class.equals(cls)) {
                target = new l1.a_2(imageView, 0);
            } else {
                if (!Drawable.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new l1.a_2(imageView, 1);
            }
            request.t(target, options);
            // Clicking the cell reports the id of the item at this position.
            photoViewHolder.root.setOnClickListener(new SelectionClickListener(this, position, 1));
            ImageView imageView2 = photoViewHolder.checkImage;
            // INVISIBLE (4) hides the check mark but keeps its space in the cell.
            if (((PhotoItem) this.photos.get(position)).selected) {
                imageView2.setVisibility(0);
            } else {
                imageView2.setVisibility(4);
            }
        }
    }

    @Override // o0.z_2
    public final o0.W_2 e(ViewGroup viewGroup) {
        I3.h_2.e(viewGroup, "parent");
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558430, viewGroup, false);
        I3.h_2.d(itemView, "inflate(...)");
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);
        photoViewHolder.root = itemView;
        View photoView = itemView.findViewById(2131361870);
        I3.h_2.d(photoView, "findViewById(...)");
        photoViewHolder.photoImage = (ImageView) photoView;
        View checkView = itemView.findViewById(2131361869);
        I3.h_2.d(checkView, "findViewById(...)");
        photoViewHolder.checkImage = (ImageView) checkView;
        return photoViewHolder;
    }
}
