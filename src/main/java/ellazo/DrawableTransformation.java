package ellazo;

import com.bumptech.glide.load.Transformation;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * A wrapper to make {@link Bitmap} based {@link Transformation}s operate on
 * {@link Drawable}s.
 *
 * <p>If there isn't a Bitmap available in the input {@link Resource} one is
 * obtained using the {@link BitmapPool} of the input {@link com.bumptech.glide.c}.
 *
 * <p>If {@link #requireBitmap} is {@code true}, a drawable that can't be
 * converted to a Bitmap results in an {@link IllegalArgumentException}.
 */
public final class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    public final boolean requireBitmap;

    public DrawableTransformation(
            Transformation<Bitmap> bitmapTransformation, boolean requireBitmap) {
        this.bitmapTransformation = bitmapTransformation;
        this.requireBitmap = requireBitmap;
    }

    @Override public Resource<Drawable> transform(com.bumptech.glide.c context,
                                            Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.a.b(context).b;
        Drawable drawable = resource.get();
        BitmapResource input;
        input = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (input == null) {
            if (requireBitmap) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }

        Resource<Bitmap> result = bitmapTransformation.transform(context, input, outWidth, outHeight);
        if (!result.equals(input)) {
            Resources resources = context.getResources();
            return (Resource) new BitmapDrawableResource(resources, result);
        }

        result.recycle();
        return resource;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
