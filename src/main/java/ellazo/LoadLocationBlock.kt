package ellazo

import android.content.Context
import androidx.activity.ComponentActivity
import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope

/**
 * What loadLocation runs on the IO dispatcher: the location as the server knows it (e.g. a
 * subscription's stop by its id and name), matched through the location repository; with
 * useNearby, a location that the match does not find is taken from the stops near its point.
 * minimumResultCount is how many matches are asked for (the repository's default without one); the
 * first match is the answer, null when there is none; a failed search is a failed result.
 */
class LoadLocationBlock(
    private val context: Context?,
    private val location: Location?,
    private val minimumResultCount: Int?,
    private val useNearby: Boolean
) : suspend (CoroutineScope) -> Result<Location?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Location?> {
        val location = location ?: return Result.success(null)
        val appContext = context ?: return Result.failure(IllegalArgumentException("no context"))
        val repository = HciLocationRepository(appContext)
        val match = LocationRequestParams().apply {
            this.location = location
            type = 0
            maxResults = minimumResultCount ?: 0
        }
        val matched = repository.searchAll(match)
        val point = location.geoPoint
        if (!useNearby || point == null || matched.getOrNull()?.isNotEmpty() == true) {
            return matched.map { it.firstOrNull() }
        }
        // Stops (type 2) around the location's point.
        val nearby = LocationRequestParams().apply {
            this.location = location
            type = 2
            maxResults = minimumResultCount ?: 0
        }
        return repository.searchAll(nearby).map { it.firstOrNull() }
    }
}

/** What resolveLocation runs blocking: the location as the server knows it (loadLocation). */
class ResolveLocationCoroutine(
    private val location: Location?,
    private val activity: ComponentActivity
) : suspend (CoroutineScope) -> Result<Location?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Location?> =
        loadLocation(activity, location, null, false)
}
