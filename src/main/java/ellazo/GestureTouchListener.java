/*
 * Forwards each touch on a view to the owning ExpandableMapScreen's gestureDetector and returns
 * the detector's result as the consumed flag.
 */
package ellazo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final ExpandableMapScreen owner;

    public GestureTouchListener(ExpandableMapScreen expandableMapScreen) {
        this.owner = expandableMapScreen;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector is read on every event, so one assigned later is picked up; while it is
        // null, touches count as not consumed.
        GestureDetector gestureDetector = this.owner.gestureDetector;
        return gestureDetector != null ? gestureDetector.onTouchEvent(motionEvent) : false;
    }
}
