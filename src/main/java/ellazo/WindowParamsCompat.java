package ellazo;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/**
 * Window parameters that exist from Android 9 on.
 */
public final class WindowParamsCompat {
    private WindowParamsCompat() {
    }

    /** Lets a tooltip window extend into a display cutout. */
    @RequiresApi(Build.VERSION_CODES.P)
    public static void applyApi28(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
