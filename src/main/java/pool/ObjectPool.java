package pool;

/**
 * A pool that keeps at most maxSize released objects for reuse.
 */
public final class ObjectPool {
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
