/*
 * Exposes a ByteBuffer as an InputStream that reads straight from the buffer's own position, so
 * every read, skip and reset moves that shared position. mark records the position and reset
 * restores it; the read limit is ignored, so the mark stays valid however far reading goes.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    /**
     * -1 means no mark has been set yet, and reset throws until mark has run.
     */
    public int markedPosition = -1;
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        markedPosition = buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255, so a data byte never looks
        // like the end-of-stream -1.
        return buffer.get() & 0xFF;
    }

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // The copy is capped at what remains: with 10 bytes left and 64 requested, 10 are copied
        // and returned.
        int numBytes = Math.min(byteCount, buffer.remaining());
        buffer.get(bytes, offset, numBytes);
        return numBytes;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (markedPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        buffer.position(markedPosition);
    }

    @Override
    public final long skip(long byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        long numBytes = Math.min(byteCount, buffer.remaining());
        buffer.position((int) (buffer.position() + numBytes));
        return numBytes;
    }
}
