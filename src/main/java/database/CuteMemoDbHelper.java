/*
 * Creates and upgrades the memo table through SQLiteOpenHelper. onCreate builds the table for a
 * new database file, and any version change drops the table and builds it again, so every stored
 * memo is lost on upgrade.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The memo database: one CuteMemo row for each widget, keyed by app_widget_id.
 */
public final class CuteMemoDbHelper extends SQLiteOpenHelper {

    public CuteMemoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the keys PreviewSettings reads and writes. Making
        // app_widget_id the primary key lets a replace overwrite a widget's existing row.
        db.execSQL("CREATE TABLE CuteMemo (app_widget_id INTEGER PRIMARY KEY, text TEXT, skin INTEGER, skin_color TEXT,"
                + " accent TEXT, accent_color TEXT, text_color TEXT, text_size INTEGER, auto_size INTEGER,"
                + " line_spacing INTEGER, padding INTEGER, gravity INTEGER, typeface INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS CuteMemo");
        onCreate(db);
    }
}
