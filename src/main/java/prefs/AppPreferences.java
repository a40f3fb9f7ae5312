package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import res.TypefaceLoader;

/**
 * The app's shared preferences, and the typefaces offered by list_typefaces.
 */
public final class AppPreferences {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Position 0 is the system font; position n uses the font resource typeface_n.
     */
    public static Typeface getTypeface(Context context, int position) {
        int fontId = context.getResources().getIdentifier("typeface_" + position, "font", context.getPackageName());
        return fontId == 0 ? Typeface.DEFAULT : TypefaceLoader.load(context, fontId);
    }
}
