package storage;

import android.content.Context;

import java.io.File;

/**
 * Where a widget's memo image is stored.
 */
public final class WidgetFileUtil {

    public static String getWidgetFilePath(Context context, int appWidgetId) {
        return new File(context.getFilesDir(), "memo_" + appWidgetId + ".png").getPath();
    }
}
