package de.talnolor.app.dataflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import ellazo.BaseFragment
import ellazo.Lists
import androidx.lifecycle.LifecycleObserver
import ellazo.LifecycleOwner2
import ellazo.LivingObserverCallback
import ellazo.ViewModelBase
import androidx.lifecycle.ViewModelStore
import java.util.ArrayList

/**
 * Keeps a view model store per scope key. A scope's store is cleared once none of its owners
 * is alive any more.
 */
class ScopedViewModelHost : ViewModelBase(), LivingObserverCallback {

    private val scopes = mutableMapOf<String, Scope>()

    @Synchronized
    override fun filterObservers(livingObservers: ArrayList<BaseFragment>) {
        Lists.removeIf(scopes.entries, ScopeOwnerFilter(livingObservers))
    }

    override fun onCleared() {
        super.onCleared()

        // The host itself is going away, so every scope's view models are cleared whatever owners
        // remain.
        scopes.values.forEach { scope -> scope.store.clear() }
        scopes.clear()
    }

    data class Scope(
            val owners: MutableSet<LifecycleOwner2> = mutableSetOf(),
            val store: ViewModelStore = ViewModelStore()
    )

    fun activityScope(owner: LifecycleOwner2, scopeKey: String): ViewModelStore {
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
            val owner: LifecycleOwner2,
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
                    // Last owner gone: clear the store, and the next request for this key starts
                    // with a new one.
                    if (inScope.owners.isEmpty()) {
                        inScope.store.clear()
                        scopes.remove(scope)
                    }
                }
            }
        }
    }
}
