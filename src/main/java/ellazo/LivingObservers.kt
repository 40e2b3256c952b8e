package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * A fragment that is on no stack any more, nor inside a screen that is, is not living; other owners
 * (activities) leave when they are destroyed.
 */
object LivingObservers {
    @JvmStatic
    fun isNotLiving(owner: LifecycleOwner, livingObservers: Collection<BaseFragment>): Boolean =
        owner is BaseFragment && generateSequence<Fragment>(owner) { it.parentFragment }.none { it in livingObservers }
}

fun LifecycleOwner.lifecycleOwnersMatch(owners: Collection<BaseFragment>): Boolean =
    LivingObservers.isNotLiving(this, owners)
