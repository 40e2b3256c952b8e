/*
 * Lets a BitmapDecoder read images from a ParcelFileDescriptor: handles accepts every source, and
 * decode wraps the descriptor, with the decoder's parsers and array pool, in an
 * ImageReaders.Source before delegating with the default strategy.
 */
package ellazo;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
    public final BitmapDecoder decoder;

    public ParcelFileDescriptorDecoder(BitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Throws NullPointerException if decoder is null.
        this.decoder.getClass();
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        return this.decoder.decode(new ImageReaders.Source(descriptor, this.decoder.parsers, this.decoder.arrayPool), width, height, options, BitmapDecoder.DEFAULT_STRATEGY);
    }
}
