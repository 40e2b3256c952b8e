/*
 * Adapts an untyped producer into a ViewModelStoreOwner producer; the cast throws if the result is
 * anything else.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import androidx.lifecycle.ViewModelStoreOwner

internal class LoyaltyVoucherDetailsFragmentViewModelOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override operator fun invoke() = ownerProducer() as ViewModelStoreOwner
}
