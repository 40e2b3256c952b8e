/*
 * Times taps on a view for a TouchOwner: on each release it sets the owner's pressed flag from the
 * gap since the previous release, calls onTap, then marks the owner pressed and records the time.
 */
package ellazo;

import android.view.MotionEvent;
import android.view.View;

public final class ClickTimingTouchListener implements View.OnTouchListener {
    public final TouchOwner owner;

    public ClickTimingTouchListener(TouchOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        TouchOwner touchOwner = this.owner;
        // 1 is MotionEvent.ACTION_UP
        if (e.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - touchOwner.lastTouchTime;
            // A negative gap means the clock went backwards; it and gaps over 300 ms clear
            // pressed, so onTap sees pressed true only after a recent release.
            if (elapsed < 0L || elapsed > 300L) {
                touchOwner.pressed = false;
            }
            touchOwner.onTap();
            touchOwner.pressed = true;
            touchOwner.lastTouchTime = System.currentTimeMillis();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
