/*
 * Adapts a Bitmap resource into a BitmapDrawable resource. Size, recycling and initialization go
 * to the wrapped resource, and each get wraps its bitmap in a new drawable built with the given
 * Resources.
 */
package ellazo;

import androidx.core.util.Preconditions;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Resource wrapping a Bitmap resource into a BitmapDrawable.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources resources;
    public final Resource<Bitmap> resource;

    public BitmapDrawableResource(Resources resources, Resource<Bitmap> resource) {
        Preconditions.checkNotNull(resources);
        this.resources = resources;
        Preconditions.checkNotNull(resource);
        this.resource = resource;
    }

    @Override
    public final void initialize() {
        // Initialization is forwarded only when the wrapped resource supports it; otherwise
        // nothing happens.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }

    @Override
    public final void recycle() {
        resource.recycle();
    }

    @Override
    public final Object get() {
        // Each call makes a new drawable around whatever bitmap the wrapped resource returns.
        return new BitmapDrawable(resources, resource.get());
    }

    @Override
    public final int getSize() {
        // The reported size is the wrapped bitmap's size; the drawable wrapper adds nothing to it.
        return resource.getSize();
    }

    @Override
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }
}
