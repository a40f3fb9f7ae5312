/*
 * Record of one photo: its id, file path, selected flag and part type, which is always BODY here.
 * The file's modification time is read once, at construction.
 */
package app.stationery;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoItem {
    public final int id;
    public final String path;
    public final boolean selected;
    public final ItemPart type;
    public long lastModified = -1;

    public PhotoItem(int id, String data, boolean selected) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = ItemPart.BODY;
        this.id = id;
        this.path = data;
        this.lastModified = new File(data).lastModified();
        this.selected = selected;
    }
}
