/*
 * True only when the state's traffic item exists and is enabled and the index is 0 or more. A null
 * index counts as 0, so it passes.
 */
package de.talnolor.map.viewmodel

import ellazo.MobilityMapState

internal object SelectedItemEnabledFilter : Function2<Int?, MobilityMapState?, Boolean> {

    override fun invoke(p1: Int?, p2: MobilityMapState?): Boolean {
        val itemEnabled = p2?.findTrafficItem()?.isEnabled ?: false
        return itemEnabled && (p1 ?: 0) > -1
    }

}
