/*
 * Supplies a ViewModelStore on demand by passing the lazy owner to o71.b on each call and
 * returning the viewModelStore of the result.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ellazo.o71

class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return o71.b(ownerDelegate).viewModelStore
    }
}
