package app.stationery;

import java.util.Comparator;

/**
 * The two orders of the memo list's sort spinner, by the time each memo image was last saved.
 */
public final class PhotoOrder implements Comparator<PhotoItem> {
    public static final PhotoOrder NEWEST = new PhotoOrder(true);
    public static final PhotoOrder OLDEST = new PhotoOrder(false);

    public final boolean newestFirst;

    public PhotoOrder(boolean newestFirst) {
        this.newestFirst = newestFirst;
    }

    @Override
    public int compare(PhotoItem a, PhotoItem b) {
        return newestFirst ? Long.compare(b.lastModified, a.lastModified) : Long.compare(a.lastModified, b.lastModified);
    }
}
