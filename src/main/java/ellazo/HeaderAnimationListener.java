/*
 * Animation update listener that calls notifyCoordinator on the held header for every frame the
 * animator produces.
 */
package ellazo;

import android.animation.ValueAnimator;

import de.talnolor.ui.view.ExpandableHeaderView;

public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableHeaderView header;

    public HeaderAnimationListener(ExpandableHeaderView expandableHeaderView) {
        this.header = expandableHeaderView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ExpandableHeaderView.initialIndex;
        this.header.notifyCoordinator();
    }
}
