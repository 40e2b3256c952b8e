/*
 * Glide transformation that returns the resource unchanged and adds nothing to the disk cache key;
 * the single raw-typed INSTANCE can be used for any resource type.
 */
package ellazo;

import com.bumptech.glide.load.Transformation;
import java.security.MessageDigest;

public final class IdentityTransformation <T> implements Transformation<T> {
	
	public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();
	
	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	@Override
	public final Resource transform(com.bumptech.glide.c context, Resource resource, int outWidth, int outHeight) {
		return resource;
	}
	
}
