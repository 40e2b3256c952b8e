/*
 * Function object that passes each TrmPoi it receives to PoiFragment.openPoiDetails.
 */
package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi

internal class PoiDetailsOpenCallback(private val receiver: PoiFragment) : (TrmPoi) -> Unit {
    override fun invoke(poi: TrmPoi) {
        receiver.openPoiDetails(poi)
    }
}
