/*
 * Bitmap target that creates its own BitmapPoolImpl when constructed.
 */
package ellazo;

import android.graphics.Bitmap;

public final class ImageDecoder2 extends TargetBase<Bitmap> {

    public final BitmapPoolImpl bitmapPool;

    public ImageDecoder2() {
        this.bitmapPool = new BitmapPoolImpl();
    }

}
