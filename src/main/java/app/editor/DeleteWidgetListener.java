/*
 * Handles two dialog buttons of the skin editor, with the mode fixed by which constructor is
 * called. Mode 0 removes a widget's stored file, deletes its database rows and then applies the
 * fragment's transition. Mode 1 stores its number in AdHolder.skinIndex and shows the loaded
 * rewarded ad, if there is one.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.AdHolder;
import callbacks.ActionCallback;
import database.CuteMemoDbHelper;
import database.DatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import storage.WidgetFileUtil;

import java.io.File;

public final class DeleteWidgetListener implements DialogInterface.OnClickListener {
    public final int action;
    public final int widgetId;
    public final SkinEditFragment fragment;

    /**
     * Argument order alone picks the mode: (int, fragment) builds mode 1 and (fragment, int)
     * builds mode 0. Swapping the arguments silently changes the behavior.
     */
    public DeleteWidgetListener(int widgetId, SkinEditFragment fragment) {
        this.action = 1;
        this.widgetId = widgetId;
        this.fragment = fragment;
    }

    public DeleteWidgetListener(SkinEditFragment fragment, int widgetId) {
        this.action = 0;
        this.fragment = fragment;
        this.widgetId = widgetId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                int widgetId = this.widgetId;
                String widgetFilePath = WidgetFileUtil.getWidgetFilePath(skinEditFragment.requireContext(), widgetId);
                File file = new File(widgetFilePath);
                // A missing file is not an error. The row deletion below runs either way, and the
                // result of delete() is not checked.
                if (file.exists()) {
                    file.delete();
                }
                Context requireContext = skinEditFragment.requireContext();
                // Creates the shared database helper on first use from the application context.
                // The stored instance is therefore not bound to this fragment's activity.
                if (DatabaseHolder.instance == null) {
                    DatabaseHolder.instance = new CuteMemoDbHelper(requireContext.getApplicationContext(), "cutememowidget.db", null, 4);
                }
                String[] whereArgs = {String.valueOf(widgetId)};
                SQLiteOpenHelper dbHelper = DatabaseHolder.instance;
                Intrinsics.checkNotNull(dbHelper);
                // Removes every row whose app_widget_id equals this id. If no rows match, nothing
                // is deleted and no error is raised.
                dbHelper.getWritableDatabase().delete("CuteMemo", "app_widget_id = ?", whereArgs);
                MemoTransition memoTransition = skinEditFragment.transition;
                // The transition is checked only after the file and rows are gone. An
                // uninitialized transition therefore throws with the deletion already done.
                if (memoTransition == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTransition");
                    throw null;
                }
                memoTransition.apply();
                return;
            }
            default: {
                Fragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // AdHolder.skinIndex is set even when no ad is loaded.
                AdHolder.skinIndex = this.widgetId;
                FragmentActivity activity = baseFragment.requireActivity();
                RewardedAd ad = AdHolder.ad;
                if (ad != null) {
                    ad.show(activity, new ActionCallback(16));
                    return;
                }
                return;
            }
        }
    }
}
