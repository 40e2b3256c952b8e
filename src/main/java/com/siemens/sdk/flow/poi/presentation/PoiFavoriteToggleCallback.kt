/*
 * Function object that passes each TrmPoi it receives to PoiFragment.onFavoriteToggle.
 */
package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi

internal class PoiFavoriteToggleCallback(private val receiver: PoiFragment) : (TrmPoi) -> Unit {
    override fun invoke(poi: TrmPoi) {
        receiver.onFavoriteToggle(poi)
    }
}
