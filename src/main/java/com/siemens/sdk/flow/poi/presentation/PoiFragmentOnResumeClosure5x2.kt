/*
 * Function object that forwards each TrmPoi to PoiFragment.onFavoriteToggle, behaving the same as
 * PoiFavoriteToggleCallback.
 */
package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi

internal class PoiFragmentOnResumeClosure5x2(private val receiver: PoiFragment) : (TrmPoi) -> Unit {
    override fun invoke(poi: TrmPoi) {
        receiver.onFavoriteToggle(poi)
    }
}
