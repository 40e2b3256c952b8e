package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import ellazo.bx6
import ellazo.hd0
import ellazo.o71

class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> hd0)?,
    private val ownerDelegate: Lazy<bx6>
) : () -> hd0 {
    /**
     * Falls back in order: caller extras, the owner's default creation extras, then the empty
     * default.
     */
    override fun invoke(): hd0 {
        return extrasProducer?.invoke()
            ?: (o71.b(ownerDelegate) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: hd0.a.b
    }
}
