/*
 * Rebuilds a smart location by passing its main location and each preferred station through a
 * LocationRevitalizer with a map of stored locations. extractLocations does the reverse and
 * collects those locations into a map. Reference comparisons detect replacement, so an unchanged
 * smart location is returned as the same instance.
 */
package de.talnolor.data.history

import de.talnolor.data.Location
import de.talnolor.utils.LocationRevitalizer
import de.talnolor.utils.Revitalizer

/**
 * Allows to reconstruct a smart location instance from SmartLocationHistory with previously
 * stored locations/stations in SmartLocationLocalData.
 * @see Revitalizer
 */
class SmartLocationRevitalizer : Revitalizer<SmartLocation> {

    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(
        smartLocation: SmartLocation,
        locations: Map<String, Location?>,
        retainStations: Boolean
    ): SmartLocation? {
        val locationOld = smartLocation.location
        // If the main location cannot be revitalized, the whole smart location is dropped.
        val locationNew = locationRevitalizer.applyRevitalizedLocations(locationOld, locations, retainStations)
            ?: return null
        // This compares references, so a replaced but equal location still counts as changed.
        var addressChanged = locationNew !== locationOld

        // A station that revitalizes to null also differs by reference, so it is removed and the
        // flag is set.
        val preferredStations = smartLocation.preferredStations.map { preferredStation ->
            locationRevitalizer.applyRevitalizedLocations(preferredStation, locations, retainStations).also { station ->
                if (station !== preferredStation) {
                    addressChanged = true
                }
            }
        }.filterNotNull()

        // only copy an instance if at least one address has changed
        return if (addressChanged) {
            smartLocation.copy(location = locationNew, preferredStations = preferredStations)
        } else {
            smartLocation
        }
    }

    override fun extractLocations(smartLocation: SmartLocation, locations: MutableMap<String, Location>) {
        locationRevitalizer.extractLocations(smartLocation.location, locations)
        smartLocation.preferredStations.forEach { location ->
            locationRevitalizer.extractLocations(location, locations)
        }
    }
}
