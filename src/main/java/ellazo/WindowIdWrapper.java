/*
 * Wraps a view's WindowId so that two wrappers are equal, and hash alike, when their views were in
 * the same window at construction.
 */
package ellazo;

import android.view.View;
import android.view.WindowId;

public final class WindowIdWrapper implements Marker3 {

    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // The window id is captured once. A later move of the view to another window does not
        // change it.
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares the wrapped WindowIds, not the views themselves.
        return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }

}
