/*
 * Argument checks that throw IllegalArgumentException or NullPointerException with a message when
 * a check fails. The class also holds two shared ObjectPool instances, created with the arguments
 * 3 and 4.
 */
package app.stream;

import pool.ObjectPool;

public abstract class Preconditions {
    public static final ObjectPool smallPool = new ObjectPool(3);
    public static final ObjectPool mediumPool = new ObjectPool(4);

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        checkNotNullWithMessage(value, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value != null) {
            return;
        }
        throw new NullPointerException(message);
    }
}
