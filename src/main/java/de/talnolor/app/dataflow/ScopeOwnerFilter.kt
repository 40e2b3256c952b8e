/*
 * Prunes one scope's owners with LifecycleOwnerFilter, given the living fragments and the scope
 * key, and marks the scope for removal once no owner is left.
 */
package de.talnolor.app.dataflow

import ellazo.BaseFragment
import ellazo.LifecycleOwnerFilter

class ScopeOwnerFilter(private val livingObservers: Collection<BaseFragment>) : Function1<MutableMap.MutableEntry<String, ScopedViewModelHost.Scope>, Boolean> {

    override fun invoke(it: MutableMap.MutableEntry<String, ScopedViewModelHost.Scope>): Boolean {
        val inScope = it.key
        val scope: ScopedViewModelHost.Scope = it.value
        val owners = scope.owners
        owners.removeAll(LifecycleOwnerFilter(livingObservers, inScope))
        val isEmpty = owners.isEmpty()
        // The store is cleared before removeAll drops the scope entry.
        if (isEmpty) {
            scope.store.clear()
        }
        return isEmpty
    }
}
