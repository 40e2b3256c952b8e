package ellazo

import androidx.lifecycle.LifecycleOwner

/**
 * A fragment that is on no stack any more is not living; other owners (activities) leave when
 * they are destroyed.
 */
object LivingObservers {
    @JvmStatic
    fun isNotLiving(owner: LifecycleOwner, livingObservers: Collection<BaseFragment>): Boolean =
        owner is BaseFragment && !livingObservers.contains(owner)
}

fun LifecycleOwner.lifecycleOwnersMatch(owners: Collection<BaseFragment>): Boolean =
    LivingObservers.isNotLiving(this, owners)
