/*
 * Forwards target locations to a StationSetter under fixed station slots: 100 for the first
 * target, 200 for the second, and offset targets numbered from 300.
 */
package de.talnolor.map.viewmodel

import de.talnolor.data.Location
import ellazo.StationSetter

internal class StationTargetSetter(private val stationSetter: StationSetter) : MapViewModel.TargetSetter {
    private val firstTargetId = 100
    private val secondTargetId = 200
    private val offsetTargetId = 300

    override fun setSecondTarget(location: Location) {
        stationSetter.setStation(secondTargetId, location)
    }

    /**
     * The caller's id is added to the base, so id 5 is stored in slot 305.
     */
    override fun setOffsetTarget(id: Int, location: Location) {
        stationSetter.setStation(offsetTargetId + id, location)
    }

    override fun setFirstTarget(location: Location) {
        stationSetter.setStation(firstTargetId, location)
    }
}
