/*
 * Holds one widget's memo settings and maps them to and from its CuteMemo row, through the helper
 * from DatabaseHolder. The field defaults are what a new memo starts with. load builds an object
 * only when a row exists, and then overwrites every field from that row. save writes every field
 * back under the widget id.
 */
package model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import database.DatabaseHolder;

/**
 * A widget's memo settings as the editor shows them: colours are hex without '#', lineSpacing and
 * padding are steps from 0 to 5, gravity is code 0 (top start), 1 (top centre) or 4 (centre).
 */
public final class PreviewSettings {
    public String text = "";
    public int skin;
    public String skinColor = "ffffff";
    public String accent = "pin";
    public String accentColor = "ffffff";
    public String textColor = "000000";
    public int textSize = 40;
    public boolean autoSize;
    public int lineSpacing = 2;
    public int padding = 2;
    public int gravity;
    public int typeface;

    /**
     * The stored settings of a widget, or null when it has no row.
     */
    public static PreviewSettings load(Context context, int appWidgetId) {
        // Selects all columns of the row whose key equals the id. Try-with-resources closes the
        // cursor on both the null return and the normal one.
        try (Cursor cursor = DatabaseHolder.get(context).getReadableDatabase().query("CuteMemo", null,
                "app_widget_id = ?", new String[]{String.valueOf(appWidgetId)}, null, null, null)) {
            // An id with no row, such as a widget never saved, gives null rather than the
            // defaults, so callers must check for it.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PreviewSettings settings = new PreviewSettings();
            // Each column is found by name, so the column order in CREATE TABLE does not matter.
            // getColumnIndexOrThrow throws IllegalArgumentException for a column the table lacks.
            settings.text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
            settings.skin = cursor.getInt(cursor.getColumnIndexOrThrow("skin"));
            settings.skinColor = cursor.getString(cursor.getColumnIndexOrThrow("skin_color"));
            settings.accent = cursor.getString(cursor.getColumnIndexOrThrow("accent"));
            settings.accentColor = cursor.getString(cursor.getColumnIndexOrThrow("accent_color"));
            settings.textColor = cursor.getString(cursor.getColumnIndexOrThrow("text_color"));
            settings.textSize = cursor.getInt(cursor.getColumnIndexOrThrow("text_size"));
            // auto_size is written as 0 or 1, and any non-zero value reads back as true.
            settings.autoSize = cursor.getInt(cursor.getColumnIndexOrThrow("auto_size")) != 0;
            settings.lineSpacing = cursor.getInt(cursor.getColumnIndexOrThrow("line_spacing"));
            settings.padding = cursor.getInt(cursor.getColumnIndexOrThrow("padding"));
            settings.gravity = cursor.getInt(cursor.getColumnIndexOrThrow("gravity"));
            settings.typeface = cursor.getInt(cursor.getColumnIndexOrThrow("typeface"));
            return settings;
        }
    }

    /**
     * Writes these settings as the widget's row, replacing the one it had.
     */
    public void save(Context context, int appWidgetId) {
        ContentValues values = new ContentValues();
        values.put("app_widget_id", appWidgetId);
        values.put("text", text);
        values.put("skin", skin);
        values.put("skin_color", skinColor);
        values.put("accent", accent);
        values.put("accent_color", accentColor);
        values.put("text_color", textColor);
        values.put("text_size", textSize);
        values.put("auto_size", autoSize ? 1 : 0);
        values.put("line_spacing", lineSpacing);
        values.put("padding", padding);
        values.put("gravity", gravity);
        values.put("typeface", typeface);
        // replaceOrThrow deletes any row with the same app_widget_id before inserting, so saving
        // twice leaves one row. An SQL failure throws SQLException instead of returning -1.
        DatabaseHolder.get(context).getWritableDatabase().replaceOrThrow("CuteMemo", null, values);
    }
}
