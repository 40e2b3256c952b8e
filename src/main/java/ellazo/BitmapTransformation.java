/*
 * Base class for bitmap transformations. transform checks the target size, gets the bitmap pool
 * from the Glide context and passes the bitmap to the subclass's transformBitmap. A new bitmap is
 * wrapped in a fresh resource.
 */
package ellazo;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

    public  abstract Bitmap transformBitmap(BitmapPool bPool, Bitmap bitmap2, int i, int i2);

    @Override
    public final  Resource<Bitmap> transform(com.bumptech.glide.c glideContext, Resource<Bitmap> resource, int i, int i2) {
        if (!SizeValidator.isValidDimensions(i, i2)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = com.bumptech.glide.a.b(glideContext).b;
        Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE is Target.SIZE_ORIGINAL, so the bitmap's own width or height is passed
        // instead.
        Bitmap transformBitmap = transformBitmap( pool, bitmap, i == Integer.MIN_VALUE ? bitmap.getWidth() : i, i2 == Integer.MIN_VALUE ? bitmap.getHeight() : i2);
        // If transformBitmap returns a bitmap equal to the input, the original resource is reused
        // rather than wrapped again.
        return bitmap.equals(transformBitmap) ? resource : BitmapResources.obtain(transformBitmap, pool);
    }
}
