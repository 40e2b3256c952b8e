package com.siemens.sdk.flow.loyalty.presentation.feedback

import ellazo.bx6

/**
 * Defers to the owner producer on every call, without caching.
 */
class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> bx6) :
    () -> bx6 {
    override fun invoke(): bx6 {
        return ownerProducer()
    }
}
