package de.talnolor.utils

import de.talnolor.data.Location

/**
 * Renews one location from a map of locations keyed by [Location.createKey]. A key that maps to
 * null marks a broken location: it is dropped, unless [applyRevitalizedLocations] is told to keep it.
 */
class LocationRevitalizer {

    fun applyRevitalizedLocations(location: Location, locations: Map<String, Location?>, keepBroken: Boolean): Location? {
        val key = location.createKey() ?: return location
        if (!locations.containsKey(key)) {
            return location
        }
        return locations[key] ?: if (keepBroken) location else null
    }

    fun extractLocations(location: Location, locations: MutableMap<String, Location>) {
        location.createKey()?.let { locations[it] = location }
    }
}
