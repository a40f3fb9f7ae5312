/*
 * Lists stored widgets in a dialog. Ids from DatabaseHolder.loadIds are kept only when their
 * widget file exists. Each kept id becomes a PhotoItem, flagged true when the id is not in the
 * ids of the widgets on the home screen. An empty list shows the no_widgets message. The dialog is shown before its
 * size is set and before the PhotoAdapter is built with an IndexedAction that holds this fragment
 * and the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.stationery.OnSelectListener;
import app.stationery.PhotoAdapter;
import app.stationery.PhotoItem;
import app.stationery.ThumbSizeListener;

import appcompat.DialogParams;

import callback.IndexedAction;

import database.DatabaseHolder;

import dialog.DialogBuilder;

import jp.co.gartalio.cutememowidget.CuteMemoWidgetProvider;

import kotlin.collections.ArraysKt;

import storage.WidgetFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.gartalio.cutememowidget.R;
import jp.co.gartalio.cutememowidget.ui.MemoRecyclerView;

import res.TypefaceLoader;

public final class WidgetListDialog extends BaseDialogFragment {
    public DialogBuilder builder;
    public OnSelectListener itemListener;

    @Override
    public final Dialog onCreateDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_widget_list, null);

        MemoRecyclerView memoRecyclerView = (MemoRecyclerView) view.findViewById(R.id.recyclerView);
        ArrayList<PhotoItem> items = new ArrayList<>();

        int[] activeIds = CuteMemoWidgetProvider.getWidgetIds(requireContext());
        ArrayList ids = (ArrayList) DatabaseHolder.getWidgetIds(requireContext());

        Iterator it = ids.iterator();
        while (it.hasNext()) {
            int id = ((Number) it.next()).intValue();
            String path = WidgetFileUtil.getWidgetFilePath(requireContext(), id);
            // Ids whose file is missing are dropped, so the list can be shorter than the stored
            // ids.
            if (new File(path).exists()) {
                // With activeIds {3, 7}, id 7 gets false and id 5 gets true.
                items.add(new PhotoItem(id, path, !ArraysKt.contains(activeIds, id)));
            }
        }

        if (items.isEmpty()) {
            ((TextView) view.findViewById(R.id.no_widgets)).setVisibility(View.VISIBLE);
        }

        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.CuteMemoAlertDialogThemeV23);
        DialogParams params = (DialogParams) builder.params;
        params.view = view;
        // The positive slot carries the system Cancel label, so positiveListener runs when the
        // user cancels.
        params.positiveText = getResources().getString(android.R.string.cancel);
        params.positiveListener = positiveListener;

        prepareDialog();

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setDimAmount(0.0F);
        dialog.show();

        // On a display 2000 pixels tall, the window becomes full width and 1500 pixels tall.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        Window layoutWindow = dialog.getWindow();
        layoutWindow.setLayout(-1, height);

        PhotoAdapter photoAdapter = new PhotoAdapter(requireContext(), items, new IndexedAction(this, 16, dialog));
        memoRecyclerView.setListener(new ThumbSizeListener(this, memoRecyclerView, photoAdapter));

        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
        if (button1 != null) {
            button1.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        return dialog;
    }
}
