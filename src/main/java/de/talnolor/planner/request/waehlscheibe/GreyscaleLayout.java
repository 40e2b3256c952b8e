/*
 * A FrameLayout subclass whose only constructor passes a null Context to its parent.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.widget.FrameLayout;

public class GreyscaleLayout extends FrameLayout {

    protected GreyscaleLayout() {
        super(null);
    }
}
