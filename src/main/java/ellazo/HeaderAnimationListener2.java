/*
 * Bridges a ValueAnimator to an ExpandableHeaderView: on every animation frame it calls the
 * header's updateFromAnimation, without reading the animator's value itself.
 */
package ellazo;

import android.animation.ValueAnimator;

import de.talnolor.ui.view.ExpandableHeaderView;

public final class HeaderAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableHeaderView header;

    public HeaderAnimationListener2(ExpandableHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        header.updateFromAnimation();
    }
}
