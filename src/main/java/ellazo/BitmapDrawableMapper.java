/*
 * Wraps a decoded bitmap holder as a drawable holder bound to the given resources.
 */
package ellazo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableMapper implements ResourceTransformer<Bitmap, BitmapDrawable> {

	public final Resources resources;

	public BitmapDrawableMapper(final Resources resources) {
		this.resources = resources;
	}

	@Override
	public final ResourceHolder<BitmapDrawable> transform(final ResourceHolder<Bitmap> resource, final DecodeOptions options) {
		return resource == null ? null : new BitmapDrawableResource(resources, resource);
	}
}
