/*
 * Returns the view model store of the lazily resolved owner; the Lazy resolves that owner on the
 * first call.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LoyaltyVoucherDetailsFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke() = ownerDelegate.value.viewModelStore
}
