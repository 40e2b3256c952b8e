package ellazo;

import android.graphics.ImageDecoder;

public final class ImageSourceHelper {
    /** Casts the argument to ImageDecoder.Source; throws ClassCastException for any other type. */
    public static void asImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
