/*
 * Host entry whose constructor also creates a main-looper Handler that it does not keep.
 */
package ellazo;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperInit extends BaseHost.BaseHostEntry {
    public MainLooperInit()
    {
       super();
       new Handler(Looper.getMainLooper());
    }
}
