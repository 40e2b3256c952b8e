/*
 * Supplies the CreationExtras for a view model. It resolves the store owner from the lazy owner
 * and uses that owner's default extras when the owner provides a default factory.
 */
package ellazo

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class CreationExtrasProvider(@JvmField val owner: Lazy<*>) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val storeOwner = FragmentViewModelLazyKt.ownerOf(owner)
        var extras: CreationExtras? = null
        val factoryOwner = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras()
        }
        // An owner without a default view model factory gets the empty extras instead.
        return extras ?: CreationExtras.Empty.INSTANCE
    }
}
