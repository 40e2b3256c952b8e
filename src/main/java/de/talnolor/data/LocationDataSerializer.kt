package de.talnolor.data

import kotlinx.serialization.KSerializer

/**
 * A stop's location, as the location's own data.
 */
class LocationDataSerializer : KSerializer<Location> by Location.serializer()
