package ellazo

import androidx.lifecycle.LifecycleObserver

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
interface LifecycleCallbacks2 : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner2) {}
    fun onStart(owner: LifecycleOwner2) {}
    fun onResume(owner: LifecycleOwner2) {}
    fun onPause(owner: LifecycleOwner2) {}
    fun onStop(owner: LifecycleOwner2) {}
    fun onDestroy(owner: LifecycleOwner2) {}
}
