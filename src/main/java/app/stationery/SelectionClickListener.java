/*
 * Handles row clicks for both AccentAdapter and PhotoAdapter, choosing by kind: 0 treats owner as
 * an AccentAdapter and any other value as a PhotoAdapter, so owner must match the kind or the cast
 * fails. The accent branch writes the chosen accent into the skin editor's settings, swaps the
 * preview accent and shadow images, then moves the adapter's highlight. The photo branch passes
 * the clicked item's id to openMemoDetail.
 */
package app.stationery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int kind;

    public SelectionClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccentAdapter accentAdapter = (AccentAdapter) this.owner;
                Intrinsics.checkNotNullParameter(accentAdapter, "this$0");
                // The host's owner is cast to SkinEditFragment; its widgetSettings and both
                // preview views must be set before a click, or the null checks below throw.
                app.editor.SkinEditFragment skinEditFragment = (app.editor.SkinEditFragment) accentAdapter.host.owner;
                model.PreviewSettings previewSettings = skinEditFragment.widgetSettings;
                Intrinsics.checkNotNull(previewSettings);
                String accentName = AccentAdapter.accentNames[this.position];
                Intrinsics.checkNotNullParameter(accentName, "<set-?>");
                previewSettings.accent = accentName;
                android.widget.ImageView accentImage = skinEditFragment.previewImageAccent;
                if (accentImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewImageAccent");
                    throw null;
                }
                android.content.Context mContext = skinEditFragment.requireContext();
                String accentName2 = AccentAdapter.accentNames[this.position];
                // Preview drawables are named by pattern, e.g. "tape" gives "accent_tape" and
                // "accent_tape_shadow".
                String accentKey = "accent_" + accentName2;
                accentImage.setImageResource(mContext.getResources().getIdentifier(accentKey, "drawable", mContext.getPackageName()));
                android.widget.ImageView shadowImage = skinEditFragment.previewImageAccentShadow;
                if (shadowImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewImageAccentShadow");
                    throw null;
                }
                android.content.Context mContext2 = skinEditFragment.requireContext();
                String accentName3 = AccentAdapter.accentNames[this.position];
                String shadowKey = "accent_" + accentName3 + "_shadow";
                int shadowId = mContext2.getResources().getIdentifier(shadowKey, "drawable", mContext2.getPackageName());
                // getIdentifier returns 0 when no resource has the name, which is how a missing
                // shadow is detected.
                if (shadowId == 0) {
                    // Fallback shadow drawable when the accent has none of its own
                    shadowId = R.drawable.accent_shadow;
                }
                shadowImage.setImageResource(shadowId);
                int previous = accentAdapter.selected;
                int current = this.position;
                // Clicking the already selected row skips the notifications. Otherwise, e.g.
                // moving from 2 to 4 rebinds rows 2 and 4, while moving from -1 rebinds only the
                // new row.
                if (previous != current) {
                    accentAdapter.selected = current;
                    RecyclerView.Adapter observable = accentAdapter;
                    if (previous >= 0) {
                        observable.notifyItemChanged(previous);
                    }
                    observable.notifyItemChanged(accentAdapter.selected);
                    break;
                }
                break;
            default:
                PhotoAdapter photoAdapter = (PhotoAdapter) this.owner;
                Intrinsics.checkNotNullParameter(photoAdapter, "this$0");
                // The id is read from the list at click time, using the position captured when the
                // row was bound.
                int id = ((PhotoItem) photoAdapter.photos.get(this.position)).id;
                photoAdapter.listener.openMemoDetail(id);
                break;
        }
    }
}
