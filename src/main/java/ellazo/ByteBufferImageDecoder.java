/*
 * Decodes a ByteBuffer into a Bitmap by wrapping it as a stream-based image reader and passing
 * that reader to the shared decoder core.
 */
package ellazo;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    public final ImageDecoderCore decoder;

    public ByteBufferImageDecoder(ImageDecoderCore docoderCore) {
        this.decoder = docoderCore;
    }

    @Override
    public boolean canHandle(ByteBuffer source, DecodeOptions options) {
        // Accepts every buffer, whatever its contents or options.
        return true;
    }

    @Override
    public DecodeResult decode(ByteBuffer source, int width, int height, DecodeOptions options) throws IOException {
        // The reader reuses the core's bitmap pool and parsers, and the core gets no-op callbacks.
        return decoder.decode(new ImageReader.StreamImageReader(decoder.bitmapPool, new BufferPool.ByteBufferStream(source), decoder.parsers), width, height, options, ImageDecoderCore.NO_OP_CALLBACKS);
    }

}
