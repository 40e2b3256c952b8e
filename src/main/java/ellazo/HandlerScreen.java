/*
 * Retained screen base whose handler runs posted work on the main thread; scheduleRefresh posts a
 * DeferredTask there.
 */
package ellazo;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerScreen extends BaseScreenFragment {
    public androidx.appcompat.app.AlertDialog dialog = null;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HandlerScreen() {
        setRetainInstance(true);
    }

    public final void scheduleRefresh() {
        this.handler.post(new DeferredTask(this, 1));
    }
}
