package com.siemens.sdk.flow.loyalty.presentation.feedback

import ellazo.ax6
import ellazo.bx6
import ellazo.o71

/**
 * Resolves the lazy owner and returns that owner's view model store.
 */
class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<bx6>) :
    () -> ax6 {
    override fun invoke(): ax6 {
        return o71.b(ownerDelegate).viewModelStore
    }
}
