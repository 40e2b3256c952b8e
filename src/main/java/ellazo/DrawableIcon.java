/*
 * Immutable pair of a drawable and an integer icon id, both fixed at construction.
 */
package ellazo;

import android.graphics.drawable.Drawable;

public final class DrawableIcon {
    public final Drawable drawable;
    public final int iconId;

    public DrawableIcon(Drawable drawable, int iconId) {
        this.drawable = drawable;
        this.iconId = iconId;
    }
}
