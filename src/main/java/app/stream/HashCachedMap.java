/*
 * Adds a cached hashCode to an indexed array map. Every mutating override zeroes hashCodeCache
 * before delegating to the parent, so the next hashCode call recomputes the value from the current
 * contents.
 */
package app.stream;

import androidx.collection.SimpleArrayMap;

/**
 * Extension for the array map that caches the hashcode for the map.
 */
public final class HashCachedMap extends SimpleArrayMap {
    /**
     * A hashCode cache for this object.
     */
    public int hashCodeCache;

    public HashCachedMap(int capacity) {
        super(capacity);
    }

    @Override
    public final void clear() {
        hashCodeCache = 0;
        super.clear();
    }

    // The mutation methods override in order to clear the hash cache.
    @Override
    public final void putAll(SimpleArrayMap arrayMap) {
        hashCodeCache = 0;
        super.putAll(arrayMap);
    }

    @Override
    public final Object removeAt(int index) {
        hashCodeCache = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        // Zero also means "not computed", so a map whose real hash is 0 recomputes on every call;
        // the returned value is still the same.
        if (hashCodeCache == 0) {
            hashCodeCache = super.hashCode();
        }
        return hashCodeCache;
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        hashCodeCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        hashCodeCache = 0;
        return super.put(key, value);
    }
}
