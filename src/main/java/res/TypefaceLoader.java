/*
 * Turns a font resource id into a Typeface via ResourcesCompat; AppPreferences uses it when a
 * typeface_n resource exists.
 */
package res;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource.
 */
public final class TypefaceLoader {

    public static Typeface load(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
