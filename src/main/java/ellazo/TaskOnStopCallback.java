/*
 * A lifecycle callback that registers itself with its host under a fixed tag. On stop, it notifies
 * every listener still reachable through its weak reference and then clears the list, so each
 * registered listener hears at most one stop.
 */
package ellazo;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList listeners = new ArrayList();

    public TaskOnStopCallback(LifecycleHost lifecycleFragment) {
        super(lifecycleFragment);
        lifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public final void onStop() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                OnStopListener listener = (OnStopListener) ((WeakReference) it.next()).get();
                if (listener != null) {
                    listener.onStop();
                }
            }
            this.listeners.clear();
        }
    }
}
