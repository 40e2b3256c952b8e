/*
 * Glide transformation that shrinks a bitmap to fit inside the target size and leaves bitmaps that
 * already fit unchanged; all instances are equal and share one cache key.
 */
package ellazo;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BitmapTransformation {
	/**
	 * These bytes form the disk cache key, so changing them invalidates every cached result of
	 * this transformation.
	 */
	public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(RequestKey.CHARSET);

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	@Override
	public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		Paint DEFAULT_DRAWABLE_PAINT = TransformationUtils.DEFAULT_PAINT;
		// When both sides already fit, the input is returned as is, so small bitmaps are never
		// scaled up.
		if (toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight) {
			Log.isLoggable("TransformationUtils", 2);
		} else {
			Log.isLoggable("TransformationUtils", 2);
			toTransform = TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
		}
		return toTransform;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof CenterInsideTransformation;
	}

	@Override
	public final int hashCode() {
		// A constant hash matches equals, which treats every instance as the same.
		return -670243078;
	}
}
