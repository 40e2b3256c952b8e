/*
 * Handler bound to a given Looper, adding no behavior of its own.
 */
package ellazo;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
