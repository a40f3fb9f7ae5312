/*
 * Enforces the read limit passed to mark. After mark, reads and skips ask getAllowedCount for a
 * cap, and consumeCount then subtracts what actually passed. Once the budget is spent, reads
 * report end of stream. reset restores the wrapped position and removes the limit.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Wraps {@link java.io.InputStream#mark(int)} and {@link java.io.InputStream#reset()}
 * to respect the readlimit.
 */
public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no mark is active; any other value is the number of bytes still
     * allowed before the limit.
     */
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(SafeInputStream safeInputStream) {
        super(safeInputStream);
    }

    /**
     * With remaining 5, a request for 8 gives 5 and a request for 3 gives 3. Once remaining is 0,
     * every request gives -1.
     */
    public final long getAllowedCount(long byteCount) {
        if (remaining == 0) {
            // Read limit reached.
            return -1;
        } else if (remaining != Integer.MIN_VALUE && byteCount > remaining) {
            // A read limit is set and smaller than the request,
            // so only the remaining bytes are allowed.
            return remaining;
        } else {
            // There is no relevant read limit, the requested count is allowed.
            return byteCount;
        }
    }

    @Override
    public final int available() throws IOException {
        if (remaining == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(remaining, super.available());
        }
    }

    public final void consumeCount(long byteCount) {
        // A -1 result moved nothing, so it leaves the budget unchanged; without a mark there is no
        // budget to spend.
        if (remaining != Integer.MIN_VALUE && byteCount != -1) {
            remaining -= byteCount;
        }
    }

    @Override
    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // The budget starts at the newly marked position: mark(16) allows 16 more bytes before
        // reads report end of stream.
        remaining = readlimit;
    }

    @Override
    public final int read() throws IOException {
        if (getAllowedCount(1) == -1) {
            // Read limit reached, report end of stream.
            return -1;
        }
        // There is no relevant read limit, or no limit reached.
        int result = super.read();
        consumeCount(1);
        return result;
    }

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) throws IOException {
        byteCount = (int) getAllowedCount(byteCount);
        if (byteCount == -1) {
            // Read limit reached, report end of stream.
            return -1;
        }
        // There is no relevant read limit, or no limit reached.
        int numBytes = super.read(bytes, offset, byteCount);
        consumeCount(numBytes);
        return numBytes;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Because the limit is removed, bytes read again after reset are not counted until mark is
        // called again.
        remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        byteCount = getAllowedCount(byteCount);
        if (byteCount == -1) {
            // Read limit reached, nothing is skipped.
            return 0;
        }
        // There is no relevant read limit, or no limit reached.
        byteCount = super.skip(byteCount);
        consumeCount(byteCount);
        return byteCount;
    }
}
