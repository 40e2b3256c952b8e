package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the view model owner. */
internal class LoyaltyVoucherDetailsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so that fragment owns the view model store.
     */
    override operator fun invoke() = fragment
}
