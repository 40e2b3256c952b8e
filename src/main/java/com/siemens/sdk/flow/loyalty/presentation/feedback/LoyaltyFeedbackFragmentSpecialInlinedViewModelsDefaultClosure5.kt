/*
 * Chooses a ViewModelProvider.Factory. It takes the default factory of the owner from o71.b when
 * that owner implements HasDefaultViewModelProviderFactory, and otherwise the given fragment's own
 * default factory. o71.b is called on each invoke, not at construction.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ellazo.o71

class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (o71.b(ownerDelegate) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
