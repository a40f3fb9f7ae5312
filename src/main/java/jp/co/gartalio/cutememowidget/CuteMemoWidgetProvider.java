/*
 * Draws each home-screen memo widget from a PNG file stored per widget id. onUpdate walks the ids
 * the system passes and hands each to updateWidget. updateWidget builds a fresh RemoteViews with
 * the decoded file as the image and pushes it to that widget alone. getWidgetIds lists the ids
 * placed for this provider.
 */
package jp.co.gartalio.cutememowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import storage.WidgetFileUtil;

/**
 * The memo widget on the home screen: each widget shows its memo's saved image.
 */
public final class CuteMemoWidgetProvider extends AppWidgetProvider {
    public static int initMarker;

    /**
     * Ids of this app's widgets on the home screen.
     */
    public static int[] getWidgetIds(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CuteMemoWidgetProvider.class));
    }

    public static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_memo);
        // BitmapFactory.decodeFile yields null when the file for this id is absent or cannot be
        // decoded.
        views.setImageViewBitmap(R.id.widget_image, BitmapFactory.decodeFile(WidgetFileUtil.getWidgetFilePath(context, appWidgetId)));
        manager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, manager, appWidgetId);
        }
    }
}
