package ellazo;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.ui.view.ArrowView;

/**
 * An ArrowView's listener on the compass: the arrow turns to the bearing towards its reference
 * point, and one redraw is posted until the arrow has drawn again.
 */
public final class ArrowBearingListener implements BearingProvider.BearingChangeListener {
    public final ArrowView arrowView;

    public ArrowBearingListener(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public void onBearingChanged(float bearing, float bearingToTarget) {
        // Without a position fix the bearing to the target is NaN: the arrow keeps its direction.
        if (Float.isNaN(bearingToTarget)) {
            return;
        }
        arrowView.orientation = bearingToTarget;
        if (!arrowView.redrawPending) {
            arrowView.redrawPending = true;
            arrowView.postInvalidate();
        }
    }
}
