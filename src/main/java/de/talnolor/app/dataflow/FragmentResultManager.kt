/*
 * Routes each fragment result to the single listener registered for its request key: delivered at
 * once if the listener's owner is at least started, otherwise parked until that owner's next
 * ON_START. Each LifecycleListener watches its owner's lifecycle, delivering the parked result on
 * start and unregistering itself on destroy unless the owner is a BaseFragment. BaseFragment
 * owners are instead pruned by filterObservers, which also moves the remaining listeners onto the
 * fragment's current lifecycle. The public methods all lock on this object.
 */
package de.talnolor.app.dataflow

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ellazo.BaseFragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import ellazo.LivingObserverCallback
import java.util.ArrayList
import java.util.Collections

/**
 * Delivers fragment results to the listener registered for their request key. Results that arrive
 * while the listener's owner is not started are kept until it is started.
 */
object FragmentResultManager : LivingObserverCallback {

    private val listeners = Collections.synchronizedMap(mutableMapOf<String, LifecycleListener>())
    /**
     * Holds one undelivered result per key; a second result for the same key overwrites the first.
     */
    private val results = Collections.synchronizedMap(mutableMapOf<String, Bundle>())
    
    override fun filterObservers(livingObservers: ArrayList<BaseFragment>) = synchronized(this) {
        listeners.entries.removeAll(LivingObserverPredicate(livingObservers))

        for ((_, listener) in listeners) {
            val owner = listener.lifecycleOwner
            // Only BaseFragment owners are checked for a changed lifecycle to follow.
            val possibleRecreateFragment = owner as? BaseFragment ?: continue
            if (listener.observedLifecycle != possibleRecreateFragment.lifecycle) {
                listener.observedLifecycle.removeObserver(listener)
                listener.observedLifecycle = possibleRecreateFragment.lifecycle
                listener.observedLifecycle.addObserver(listener)
            }
        }
    }

    @Synchronized
    fun dispatchResult(result: Bundle, requestKey: String) {
        val listener = listeners[requestKey]
        // A missing listener makes the chain null, not true, so the result is stored. Example: an
        // owner in RESUMED passes isAtLeast(STARTED) and is called now, while one in CREATED
        // waits.
        if (listener?.lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            listener.listener.onFragmentResult(requestKey, result)
        } else {
            results[requestKey] = result
        }
    }

    class LifecycleListener(
            val requestKey: String,
            val lifecycleOwner: LifecycleOwner,
            val listener: FragmentResultListener
    ) : LifecycleEventObserver {

        var observedLifecycle: Lifecycle = lifecycleOwner.lifecycle

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // remove both fetches and clears the pending result, so it is delivered once.
                Lifecycle.Event.ON_START -> results.remove(requestKey)?.let { result ->
                    listener.onFragmentResult(requestKey, result)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // BaseFragment owners are left for filterObservers to remove.
                    if (source is BaseFragment) {
                        return
                    }

                    lifecycleOwner.lifecycle.removeObserver(this)
                    listeners.remove(requestKey)
                }
                else -> {
                }
            }
        }
    }

    @Synchronized
    fun setFragmentResultListener(
            requestKey: String,
            lifecycleOwner: LifecycleOwner,
            listener: FragmentResultListener
    ) {
        val lifecycleListener = LifecycleListener(requestKey, lifecycleOwner, listener)
        val oldListener = listeners.put(requestKey, lifecycleListener)
        // Adding an observer to an owner that is already started replays ON_START, which delivers
        // any result parked for this key.
        lifecycleOwner.lifecycle.addObserver(lifecycleListener)
        if (oldListener != null) {
            oldListener.lifecycleOwner.lifecycle.removeObserver(oldListener)
        }
    }
}
