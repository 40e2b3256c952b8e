package ellazo;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.ui.view.ArrowView;

/**
 * Turns an {@link ArrowView} towards its reference point as the device's bearing changes.
 */
public final class ArrowBearingListener implements BearingProvider.BearingChangeListener {
    public final ArrowView arrowView;

    public ArrowBearingListener(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public void onBearingChanged(float bearing, float bearingToTarget) {
        arrowView.setOrientation(bearingToTarget);
    }
}
