/*
 * Forwards each call to the wrapped producer and returns whatever ViewModelStoreOwner it yields at
 * that moment.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.lifecycle.ViewModelStoreOwner

class LoyaltyFeedbackFragmentViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
