/*
 * Forwards every InputStream call to the RewindableStream in wrapped. Each read or
 * skip that throws an IOException stores it in exception and then rethrows it, so the last failure
 * can still be read from the field after the call has unwound. wrapped has to be
 * assigned before any call, because no constructor sets it.
 */
package app.stream;

import io.RewindableStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * An InputStream wrapping another stream that keeps the last IOException thrown by it.
 */
public final class SafeInputStream extends InputStream {
    public static final ArrayDeque pool = new ArrayDeque<>(0);

    public RewindableStream wrapped;
    /**
     * Only the most recent failure is kept. A later failure overwrites it, and successful reads
     * leave it as it was.
     */
    public IOException exception;

    @Override
    public final int available() {
        return wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    @Override
    public final void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    /**
     * Mark support is reported without asking the wrapped stream; mark and reset simply go to the
     * RewindableStream.
     */
    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        try {
            return wrapped.read(bytes);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) throws IOException {
        try {
            return wrapped.read(bytes, offset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        wrapped.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return wrapped.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
