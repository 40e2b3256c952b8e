/*
 * Decoder that wraps a Drawable source in a DrawableResource, ignoring the requested width, height
 * and options.
 */
package ellazo;

import android.graphics.drawable.Drawable;

public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean canHandle(Object source, DecodeOptions decodeOptions) {
        // The cast rejects non-Drawable sources with ClassCastException; any Drawable, and null,
        // is accepted.
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Override
    public final DecodeResult decode(
            Object source,
            int dstWidth,
            int dstHeight,
            DecodeOptions decodeOptions
    ) {
        Drawable drawable = (Drawable) source;
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        // A null source gives a null result rather than a wrapped resource.
        return null;
    }
}
