/*
 * Draws an action bar container's background by delegating to drawables the container holds, and
 * takes its outline from the same source. When the container's k flag is set, only drawable j is
 * drawn and outlined. Otherwise h is drawn first, i is drawn over it when l is set, and only h
 * supplies the outline. Alpha and color filter calls have no effect here.
 */
package ellazo;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.k) {
            Drawable drawable = actionBarContainer.j;
            if (drawable == null) {
                return;
            }
            drawable.draw(canvas);
            return;
        }
        // The order matters: h is painted first so that i, when drawn, lands on top of it.
        Drawable drawable2 = actionBarContainer.h;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        Drawable drawable3 = actionBarContainer.i;
        if (drawable3 == null || !actionBarContainer.l) {
            return;
        }
        drawable3.draw(canvas);
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so the drawable makes no claim about being opaque or
        // translucent.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        // Follows the same k branch as draw, but i never contributes to the outline even when l is
        // set.
        if (actionBarContainer.k) {
            if (actionBarContainer.j != null) {
                actionBarContainer.j.getOutline(outline);
            }
        } else {
            Drawable drawable = actionBarContainer.h;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
