/*
 * Decoder that accepts any File and wraps it unchanged in a FileResource. The requested width,
 * height and options are ignored.
 */
package ellazo;

import java.io.File;

public final class FileResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean canHandle(Object obj, DecodeOptions options) {
        // A non-File argument fails this cast with a ClassCastException. Any File is accepted.
        File file = (File) obj;

        return true;
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, DecodeOptions options) {
        File file = (File) obj;

        return new FileResource(file);
    }
}
