/*
 * Produces the creation extras for a view model. A non-null result from the caller-supplied extras
 * function is used first. Otherwise it uses the lazily resolved owner's default extras, or empty
 * extras when the owner offers no defaults.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LoyaltyVoucherDetailsFragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val factory: CreationExtras? = extrasProducer?.invoke()
        if (factory != null) {
            return factory
        }
        // The lazy owner is first read here, so it is not resolved when the supplied extras are
        // used.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val ownerWithDefaults: HasDefaultViewModelProviderFactory? =
            owner as? HasDefaultViewModelProviderFactory
        // Fall back to empty extras when the owner provides none
        return ownerWithDefaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
