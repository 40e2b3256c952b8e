/*
 * Decodes an image from an InputStream by reading it fully into memory, copying the bytes into a
 * direct ByteBuffer and giving ImageDecoder2 an ImageDecoder source over it. The read borrows a
 * shared 16 KB scratch buffer from BufferPool with an atomic swap, so two decodes never use the
 * same buffer at once; a decode that finds the slot empty allocates its own. handles accepts every
 * source.
 */
package ellazo;

import android.graphics.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamImageDecoder implements ResourceDecoder {
    public final ImageDecoder2 delegate = new ImageDecoder2();

    @Override
    public final boolean handles(Object source, Options options) {
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        AtomicReference buffers = BufferPool.buffers;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        AtomicReference bufferReference = BufferPool.buffers;
        byte[] buffer = (byte[]) bufferReference.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        // Puts the scratch buffer back for the next decode.
        bufferReference.set(buffer);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // put leaves the position at the end of the data, so it is reset to 0 for the decoder to
        // read the whole image.
        ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(bytes.length)
                .put(bytes)).position(0));
        return this.delegate.decode(imageSource, width, height, options);
    }
}
