/*
 * Bitmap transformation that fits a bitmap inside the requested size through
 * BitmapTransforms.fitCenter. All instances are equal, share one hash code and write the same
 * fixed id bytes into a digest, so they all act as one cache key.
 */
package ellazo;

import kotlin.text.Charsets;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Charsets.UTF_8);

    /**
     * Transforms the given bitmap to the given size.
     */
    @Override
    public final Bitmap c(BitmapPool pool, Bitmap toTransform,
            int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        // A constant, because every instance equals every other and equal objects must hash alike.
        return 1572326941;
    }

    /**
     * Writes the id of this transformation into the digest.
     */
    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
