package util;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    /**
     * Closes the stream; a failure while closing is added to the cause, when there is one.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
