/*
 * Input stream filter that, after mark, caps how many bytes reads and skips may take until reset.
 * bytesRemaining holds Integer.MIN_VALUE while no cap is active. limit clips each request to the
 * remaining count, and consume subtracts the number of bytes actually transferred.
 */
package ellazo;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int bytesRemaining = Integer.MIN_VALUE;

    public LimitedInputStream(SourceInputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final int available() throws IOException {
        int i = this.bytesRemaining;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    public final void consume(long j) {
        int i = this.bytesRemaining;
        // An end-of-stream result of -1 leaves the cap unchanged, and so does the uncapped state.
        if (i != Integer.MIN_VALUE && j != -1) {
            this.bytesRemaining = (int) (((long) i) - j);
        }
    }

    public final long limit(long j) {
        int i = this.bytesRemaining;
        // Zero remaining means the cap is used up, which is reported as -1, the same as end of
        // stream.
        if (i == 0) {
            return -1;
        }
        if (i == Integer.MIN_VALUE || j <= ((long) i)) {
            return j;
        }
        // For example, with 10 bytes remaining, a request for 25 is cut down to 10.
        return (long) i;
    }

    @Override
    public final synchronized void mark(int i) {
        super.mark(i);
        // The mark read limit becomes the cap; for example, mark(8) followed by read(buf, 0, 20)
        // returns at most 8 bytes.
        this.bytesRemaining = i;
    }

    @Override
    public final int read() throws IOException {
        if (limit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Reset clears the cap, so reads after a reset are unlimited until the next mark.
        this.bytesRemaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long j) throws IOException {
        long limited = limit(j);
        if (limited == -1) {
            return 0;
        }
        long skip = super.skip(limited);
        consume(skip);
        return skip;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int limited = (int) limit((long) i2);
        if (limited == -1) {
            return -1;
        }
        int read = super.read(bArr, i, limited);
        consume((long) read);
        return read;
    }
}
