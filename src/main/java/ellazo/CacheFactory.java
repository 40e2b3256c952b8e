/*
 * Disk cache factory whose storage location is a CacheDirectory built for the context.
 */
package ellazo;

import android.content.Context;

public final class CacheFactory extends DiskCacheFactory {
    public CacheFactory(Context context) {
        super(new CacheDirectory(context));
    }
}
