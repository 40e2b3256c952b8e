package ellazo

import android.content.Context
import de.talnolor.data.Location

/**
 * Returns an empty map when revitalization fails, so callers cannot tell failure from an empty
 * input.
 */
suspend fun revitaliseLocations(context: Context, locations: Map<String, Location>): Map<String, Location> {
    val provider = RevitalizedLocationsProvider(context)
    val result = provider.revitalizeLocations(locations)
    return result.getOrDefault(emptyMap())
}
