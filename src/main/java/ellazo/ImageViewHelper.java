/*
 * Applies AppCompat image attributes and tint to one ImageView. loadAttributes reads the
 * AppCompatImageView styleable: it stores the attributes on the view, loads srcCompat only if the
 * view has no drawable yet, and sets the tint list and mode when they are present.
 * setImageResource swaps the drawable and then reapplies tintList through applyImageTint. Every
 * drawable it handles passes through DrawableUtil.fixDrawable first.
 */
package ellazo;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;

public final class ImageViewHelper {

    public final ImageView imageView;
    public int imageResId = 0;
    /**
     * Tint applied by applyImageTint; null means the drawable is left untinted.
     */
    public ImageTint tintList;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void applyImageTint() {
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable != null) {
            DrawableUtil.fixDrawable(imageDrawable);
        }
        // Tinting needs both a drawable and a tint. The view's current drawable state is passed so
        // a state-dependent tint picks the matching color.
        if (imageDrawable != null && tintList != null) {
            DrawableTintHelper.applyTint(imageDrawable, tintList, imageView
                    .getDrawableState());
        }
    }

    public final void loadAttributes(AttributeSet set, int defStyleAttr) {
        StyledAttributes attributes = StyledAttributes.obtain(imageView.getContext(), set, R.styleable.AppCompatImageView, defStyleAttr);
        ViewCompatHelper
                .saveAttributes(imageView, imageView.getContext(), R.styleable.AppCompatImageView, set, attributes.typedArray, defStyleAttr);
        // The finally block recycles the attributes even if reading one of them throws.
        try {
            Drawable imageDrawable = imageView.getDrawable();
            // srcCompat is only consulted when the view has no drawable yet, so an image that is
            // already set wins.
            if (imageDrawable == null) {
                // -1 is the default for an absent attribute, so a missing srcCompat loads nothing.
                int id = attributes.getResourceId(
                        R.styleable.AppCompatImageView_srcCompat, -1);
                if (id != -1) {
                    imageDrawable = ResourceLoader.getDrawable(imageView.getContext(), id);
                    if (imageDrawable != null) {
                        imageView.setImageDrawable(imageDrawable);
                    }
                }
            }
            if (imageDrawable != null) {
                DrawableUtil.fixDrawable(imageDrawable);
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tint)) {
                ImageViewTint.setImageTintList(imageView, attributes
                        .getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // An unreadable tintMode falls back to -1, which is parsed with a null default.
                ImageViewTint
                        .setImageTintMode(imageView, DrawableUtil.parseTintMode(
                                attributes.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    public final void setImageResource(int imageId) {
        // Resource id 0 clears the image instead of loading one.
        if (imageId != 0) {
            Drawable imageDrawable = ResourceLoader.getDrawable(imageView.getContext(), imageId);
            if (imageDrawable != null) {
                DrawableUtil.fixDrawable(imageDrawable);
            }
            imageView.setImageDrawable(imageDrawable);
        } else {
            imageView.setImageDrawable(null);
        }
        // Runs after every change of drawable, because a newly set drawable carries none of the
        // earlier tint.
        applyImageTint();
    }
}
