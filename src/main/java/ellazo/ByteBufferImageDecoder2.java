package ellazo;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A {@link ResourceDecoder} that decodes {@link ByteBuffer ByteBuffers} through {@link ImageDecoder}.
 */
public final class ByteBufferImageDecoder2 implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final ImageDecoder2 decoder = new ImageDecoder2();

    @Override
    public boolean canHandle(ByteBuffer source, DecodeOptions options) {
        // Configuration is ignored; every buffer is accepted.
        return true;
    }

    /**
     * The buffer is wrapped as an ImageDecoder source; width, height and options pass unchanged to
     * ImageDecoder2.
     */
    @Override
    public DecodeResult decode(ByteBuffer source, int width, int height, DecodeOptions options) throws IOException {
        ImageDecoder.Source newSource = ImageDecoder.createSource(source);
        return this.decoder.decode(newSource, width, height, options);
    }
}
