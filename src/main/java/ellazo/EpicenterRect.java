/*
 * Transition epicenter callback that reports one fixed Rect for every transition.
 */
package ellazo;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRect extends Transition.EpicenterCallback
{
    public final Rect rect;

    public EpicenterRect(final Rect rect) {
        super();
        this.rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(final Transition transition) {
        // Returns the stored Rect object itself, so changes made to it after construction show up
        // in later epicenter queries.
        return this.rect;
    }
}
