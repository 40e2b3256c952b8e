/*
 * Holds the Window it was built with, on top of WindowFeatureBase.
 */
package ellazo;

import android.view.Window;

public class WindowHolder extends WindowFeatureBase {
    public final Window window;

    public WindowHolder(Window window) {
        this.window = window;
    }
}
