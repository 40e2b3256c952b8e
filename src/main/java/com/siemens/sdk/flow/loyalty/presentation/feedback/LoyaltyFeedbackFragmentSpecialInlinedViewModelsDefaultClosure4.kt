/*
 * Produces CreationExtras through a fallback chain. It uses the given producer's result when a
 * producer was passed. Otherwise it uses the default extras of the owner from o71.b when that
 * owner implements HasDefaultViewModelProviderFactory, and else CreationExtras.a.b.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import ellazo.o71

class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (o71.b(ownerDelegate) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.a.b
    }
}
