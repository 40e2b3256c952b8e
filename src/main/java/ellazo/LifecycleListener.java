/*
 * Callbacks for a LifecycleOwner entering or leaving a state.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener {
    void onStateEntered(LifecycleOwner source);
    void onStateLeft(LifecycleOwner source);
}
