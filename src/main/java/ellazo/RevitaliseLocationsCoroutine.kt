package ellazo

import android.content.Context
import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope

/**
 * Returns an empty list when revitalization fails, so callers cannot tell failure from an empty
 * input.
 */
suspend fun revitaliseLocations(context: Context, locations: Map<String, Location>): List<RevitalisationInfo> {
    val provider = RevitalizedLocationsProvider(context)
    val result = provider.revitalizeLocations(locations)
    return result.getOrDefault(emptyList())
}

/**
 * What the history update runs blocking: the revitalization of the map's locations (keys mapped to
 * null have no location to ask for and are left out). The callers pass no user interaction.
 */
class RevitaliseLocationsCoroutine(
    private val context: Context,
    private val locationMap: Map<String, Location?>,
    @Suppress("unused") private val userInteraction: Any?
) : suspend (CoroutineScope) -> List<RevitalisationInfo> {

    override suspend fun invoke(scope: CoroutineScope): List<RevitalisationInfo> {
        val locations = HashMap<String, Location>()
        for ((key, location) in locationMap) {
            if (location != null) locations[key] = location
        }
        return revitaliseLocations(context, locations)
    }
}
