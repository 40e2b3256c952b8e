/*
 * Decides whether one entry of FragmentResultManager's listener map should be dropped, by asking
 * LivingObservers.isNotLiving about the listener's owner and the given fragments; filterObservers
 * passes it to removeAll.
 */
package de.talnolor.app.dataflow

import ellazo.BaseFragment
import androidx.lifecycle.LifecycleOwner
import ellazo.LivingObservers

class LivingObserverPredicate(private val livingObservers: Collection<BaseFragment>) :
        Function1<MutableMap.MutableEntry<String, FragmentResultManager.LifecycleListener>, Boolean> {

    override fun invoke(entry: MutableMap.MutableEntry<String, FragmentResultManager.LifecycleListener>): Boolean {
        val lifecycleListener: FragmentResultManager.LifecycleListener = entry.value
        val owner: LifecycleOwner = lifecycleListener.lifecycleOwner
        val shouldRemove = LivingObservers.isNotLiving(owner, livingObservers)
        if (shouldRemove) {
            // Detaches the listener before removeAll drops the entry, so the owner's lifecycle no
            // longer calls it.
            owner.lifecycle.removeObserver(lifecycleListener)
        }

        return shouldRemove
    }
}
