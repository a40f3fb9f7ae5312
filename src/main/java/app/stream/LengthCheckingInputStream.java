/*
 * Wraps a stream and counts the bytes it delivers. If the wrapped stream reports end of input
 * before expectedLength bytes have passed, the read throws an IOException instead of returning -1.
 * Every read path sends its result to updateCount, and the synchronized reads keep the count in
 * step with the bytes returned.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An error-detection stream that throws an {@link IOException} if less
 * data is provided by the underlying stream than expected.
 */
public final class LengthCheckingInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthCheckingInputStream(InputStream in, long numBytes) {
        super(in);
        this.expectedLength = numBytes;
    }

    @Override
    public final synchronized int available() throws IOException {
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public final int read() throws IOException {
        synchronized (this) {
            int result = super.read();
            // A byte read counts as 1, and -1 is passed on so that end of stream triggers the
            // length check.
            updateCount(result >= 0 ? 1 : -1);
            return result;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int numBytes = super.read(buffer, byteOffset, byteCount);
        updateCount(numBytes);
        return numBytes;
    }

    /**
     * A count of zero or more is added. A negative count means end of stream: with expectedLength
     * 100 and bytesRead 60, the 40 missing bytes raise the exception.
     */
    public final void updateCount(int count) throws IOException {
        if (count >= 0) {
            bytesRead += count;
        } else {
            long missingBytes = expectedLength - bytesRead;
            if (missingBytes > 0) {
                throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
            }
        }
    }
}
