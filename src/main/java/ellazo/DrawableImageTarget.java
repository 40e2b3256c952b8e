/*
 * Image target that takes a Drawable resource and sets it on the wrapped ImageView; any other
 * resource type fails the cast.
 */
package ellazo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {
    @Override
    public final void setResource(Object obj) {
        Drawable drawable = (Drawable) obj;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }
}
