/*
 * Supplies a showcase target at the centre of a view in window coordinates; for example, a 100x40
 * view at (20, 300) gives (70, 320). With no view it returns the fixed point (1000000, 1000000).
 */
package com.siemens.sdk.flow.utils;

import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.Target;

public class ViewActionItemTarget implements Target {
    private final View view;

    public ViewActionItemTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            int x = loc[0] + view.getWidth() / 2;
            int y = loc[1] + view.getHeight() / 2;
            return new Point(x, y);
        } else
            return new Point(1000000, 1000000);
    }
}
