package ellazo;

import android.graphics.ImageDecoder;

/**
 * Listener that does not accept partially decoded images.
 * @see android.graphics.ImageDecoder.OnPartialImageListener
 */
public final class DefaultPartialImageListener implements ImageDecoder.OnPartialImageListener {

    /**
     * Returning false makes the decoder throw on a partial image instead of returning a partly
     * filled one.
     */
    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
