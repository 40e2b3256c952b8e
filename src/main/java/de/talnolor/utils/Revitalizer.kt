package de.talnolor.utils

import de.talnolor.data.Location

/**
 * Renews the locations that a stored object references: [extractLocations] collects them into a
 * shared map, [applyRevitalizedLocations] puts the renewed ones back (null drops the object; a key
 * mapped to null marks a broken location).
 */
interface Revitalizer<T> {

    fun applyRevitalizedLocations(data: T, locations: Map<String, Location?>, force: Boolean): T?

    fun extractLocations(data: T, locations: MutableMap<String, Location>)
}
