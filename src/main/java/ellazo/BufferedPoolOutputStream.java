/*
 * Buffers writes to a file stream in a 64 KiB array taken from a byte-array pool. A full buffer is
 * written through, and large writes go straight to the file when the buffer is empty. close
 * flushes, closes the file and returns the array to the pool, and no write may follow it.
 */
package ellazo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that buffers writes in an array taken from a pool.
 */
public final class BufferedPoolOutputStream extends OutputStream
{
    public final ByteArrayPool bufferPool;
    public final OutputStream out;
    public int count;
    public byte[] buffer;

    public BufferedPoolOutputStream(final FileOutputStream fos, final ByteArrayPool pool)
    {
        bufferPool = pool;
        out = fos;
        // The code uses buffer.length throughout, so it does not depend on getting exactly 65536
        // bytes.
        buffer = bufferPool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException
    {
        try {
            // Flushing inside try lets the file stream close even when the flush throws.
            flush();
        } finally {
            out.close();
        }
        if (buffer != null) {
            // release the buffer
            bufferPool.put(buffer);
            // Clearing the reference keeps a second close from putting the same array into the
            // pool twice.
            buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException
    {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override
    public final void write(int b) throws IOException
    {
        // buffer is null after close, so this must not be called then.
        buffer[count++] = (byte) b;
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public final void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException
    {
        int i = 0;
        do {
            int l2 = len - i;
            // With count 1000 and a 100000-byte write, 64536 bytes fill the buffer, which is
            // written out, and the remaining 35464 are buffered. The same write with an empty
            // buffer goes straight to the file.
            if (count == 0 && l2 >= buffer.length) {
                out.write(b, off + i, len - i);
                return;
            }

            l2 = Math.min(len - i, buffer.length - count);
            System.arraycopy(b, off + i, buffer, count, l2);
            count += l2;
            i += l2;
            if (count == buffer.length && count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        } while (i < len);
    }
}
