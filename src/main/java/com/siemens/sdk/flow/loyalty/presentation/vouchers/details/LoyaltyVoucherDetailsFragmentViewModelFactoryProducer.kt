/*
 * Picks the view model factory. It uses the lazily resolved owner's default factory when the owner
 * has one, and otherwise the fragment's own default factory.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LoyaltyVoucherDetailsFragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val ownerWithDefaults: HasDefaultViewModelProviderFactory? =
            owner as? HasDefaultViewModelProviderFactory

        val factory: ViewModelProvider.Factory? = ownerWithDefaults?.defaultViewModelProviderFactory
        // An owner that is not a HasDefaultViewModelProviderFactory gives null above, so the
        // fragment's factory is used.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
