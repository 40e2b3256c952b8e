/*
 * Returns the same fragment it was constructed with on every call, as a () -> Fragment function.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import androidx.fragment.app.Fragment

class LoyaltyFeedbackFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
