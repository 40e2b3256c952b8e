package de.talnolor.app.dataflow

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import ellazo.BaseFragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ellazo.LivingObserverCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import java.util.ArrayList

/**
 * Keeps a view model store per scope key. A scope's store is cleared once none of its owners
 * is alive any more.
 */
class ScopedViewModelHost : ViewModel(), LivingObserverCallback {

    private val scopes = mutableMapOf<String, Scope>()

    companion object {
        /** Returns the scope key of a screen that names none: its identity key, as fragmentScope uses. */
        @JvmStatic
        fun getScopeName(fragment: Fragment): String = fragment.identityKey

        /** Returns the store of the scope in the activity's host, kept while the owner lives. */
        @JvmStatic
        fun getViewModelStore(activity: ComponentActivity, owner: LifecycleOwner, scopeKey: String): ViewModelStore =
            activity.activityScope(owner, scopeKey)
    }

    @Synchronized
    override fun filterObservers(livingObservers: ArrayList<BaseFragment>) {
        scopes.entries.removeAll(ScopeOwnerFilter(livingObservers))
    }

    override fun onCleared() {
        super.onCleared()

        // The host itself is going away, so every scope's view models are cleared whatever owners
        // remain.
        scopes.values.forEach { scope -> scope.store.clear() }
        scopes.clear()
    }

    data class Scope(
            val owners: MutableSet<LifecycleOwner> = mutableSetOf(),
            val store: ViewModelStore = ViewModelStore()
    )

    fun activityScope(owner: LifecycleOwner, scopeKey: String): ViewModelStore {
        synchronized(this) {
            val scope = scopes.getOrPut(scopeKey, { Scope(mutableSetOf(), ViewModelStore()) })
            val added = scope.owners.add(owner)
            // Each owner is added once; fragment owners get no destroy observer and leave only
            // through filterObservers.
            if (added && owner !is BaseFragment) {
                owner.lifecycle.addObserver(LifecycleScopedSubscriber(owner, scopeKey))
            }

            return scope.store
        }
    }

    inner class LifecycleScopedSubscriber(
            val owner: LifecycleOwner,
            val scope: String
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Lock the host, not this subscriber, so this shares the lock with activityScope and
            // filterObservers.
            synchronized(this@ScopedViewModelHost) {
                val inScope = scopes[scope]
                if (inScope != null) {
                    inScope.owners.remove(owner)
                    val changing = when (owner) {
                        is ComponentActivity -> owner.isChangingConfigurations
                        is Fragment -> owner.activity?.isChangingConfigurations == true
                        else -> false
                    }
                    // Last owner gone and not being recreated: clear the store, and the next
                    // request for this key starts with a new one.
                    if (inScope.owners.isEmpty() && !changing) {
                        inScope.store.clear()
                        scopes.remove(scope)
                    }
                }
            }
        }
    }
}
