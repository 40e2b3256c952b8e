/*
 * Gives a ShowcaseView target at the centre of a toolbar action item, looked up by its menu item
 * id each time getPoint is called.
 */
package com.siemens.sdk.flow.utils;

import android.graphics.Point;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;

public class ToolbarActionItemTarget implements Target {
    private final Toolbar toolbar;
    private final int menuItemId;

    public ToolbarActionItemTarget(Toolbar toolbar, int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public Point getPoint() {
        // The view is looked up on every call, so the point follows the item after a relayout; if
        // the id is not found, a fixed fallback point is returned.
        View view = toolbar.findViewById(menuItemId);
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // The window position plus half the size gives the centre: an item at (700, 40) sized
            // 48×56 yields (724, 68).
            return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
        }

        return new Point(1000000, 1000000);
    }
}
