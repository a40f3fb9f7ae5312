package settings;

import android.content.Context;
import android.graphics.Color;

import prefs.AppPreferences;

/**
 * The colour picker's saved colour slots, one preference key each.
 */
public final class ColorRegistry {

    public static int registeredColor(Context context, String key) {
        return AppPreferences.getPreferences(context).getInt(key, Color.TRANSPARENT);
    }

    public static void saveColor(int color, Context context, String key) {
        AppPreferences.getPreferences(context).edit().putInt(key, color).apply();
    }
}
