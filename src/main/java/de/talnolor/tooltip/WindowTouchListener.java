/*
 * Receives the touches the tooltip view passes on, moves them into the host window's coordinates
 * and dispatches them there. For targeted tooltips, a handled ACTION_UP dismisses the tooltip
 * through the manager.
 */
package de.talnolor.tooltip;

import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

public final class WindowTouchListener implements TooltipView.ResidualEventsListener {
    public final Window window;
    public final TooltipTarget tooltip;
    public final TooltipManager callback;

    public WindowTouchListener(Window window, TooltipTarget tooltip, TooltipManager callback) {
        this.window = window;
        this.tooltip = tooltip;
        this.callback = callback;
    }

    public boolean onResidualTouch(@NonNull MotionEvent event) {
        int[] decorLoc = new int[2];
        this.window.getDecorView().getLocationOnScreen(decorLoc);
        // Shifts by the decor view's screen position; for example, a decor view at (0, 63) turns y
        // = 200 into 137. The passed event itself is changed.
        event.offsetLocation((float) (-decorLoc[0]), (float) (-decorLoc[1]));
        boolean handled = this.window.superDispatchTouchEvent(event);
        if (this.tooltip.endOffset == 2) {
            TooltipManager callback = this.callback;
            if (callback != null) {
                if (event.getAction() == MotionEvent.ACTION_UP && handled) {
                    callback.dismissByKey(tooltip.name);
                }
            }
        }

        return handled;
    }
}
