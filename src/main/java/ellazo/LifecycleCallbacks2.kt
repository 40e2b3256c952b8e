/*
 * Lifecycle observer whose callbacks all have empty default bodies, so implementers override only
 * the events they need.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.LifecycleObserver

interface LifecycleCallbacks2 : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}
