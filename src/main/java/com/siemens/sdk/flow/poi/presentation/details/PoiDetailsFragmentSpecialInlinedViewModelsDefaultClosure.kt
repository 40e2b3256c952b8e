package com.siemens.sdk.flow.poi.presentation.details

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class PoiDetailsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Returns the same fragment on every call, so the fragment is the owner its view models are
     * kept in.
     */
    override fun invoke(): Fragment {
        return fragment

    }
}
