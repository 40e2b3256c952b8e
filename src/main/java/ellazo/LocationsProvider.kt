package ellazo

import de.talnolor.data.Location

/**
 * Renews stored locations against the server: for each key of the map, what the server now knows
 * of that location (updated, unchanged or broken).
 */
interface LocationsProvider {
    suspend fun revitalizeLocations(locations: Map<String, Location>): Result<List<RevitalisationInfo>>
}
