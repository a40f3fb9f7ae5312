package database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The one memo database helper of the process, made on first use.
 */
public final class DatabaseHolder {
    public static CuteMemoDbHelper instance;

    public static synchronized CuteMemoDbHelper get(Context context) {
        if (instance == null) {
            instance = new CuteMemoDbHelper(context.getApplicationContext(), "cutememowidget.db", null, 4);
        }
        return instance;
    }

    /**
     * The widget ids of all stored memos.
     */
    public static ArrayList getWidgetIds(Context context) {
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor cursor = get(context).getReadableDatabase().query("CuteMemo", new String[]{"app_widget_id"}, null, null, null, null, "app_widget_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }
}
