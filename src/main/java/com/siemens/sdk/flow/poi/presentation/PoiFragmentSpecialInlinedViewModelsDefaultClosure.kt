/*
 * Returns the Fragment it was built with, so callers can request that fragment lazily.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.fragment.app.Fragment

class PoiFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
