package ellazo

import de.talnolor.data.MatchingJourney
import de.talnolor.data.Timestamp

/**
 * Finds journeys (trains) that match a request: by train name, around a start or in a box. The
 * online one asks the server ([JourneyServiceFactory.create]); [KernelJourneyRepository] the
 * offline timetable.
 */
interface JourneyRepository {

    suspend fun search(request: JourneyGeoRequest): Result<ArrayList<MatchingJourney>>

    /** Returns the repository's earlier requests, for reloading them; null where it keeps none. */
    fun getPages(): RequestSource<JourneyGeoRequest>?
}

interface RequestSource<T> {
    /** Marks whether the next search reloads the earlier request. */
    fun markReload(reload: Boolean)

    /** Whether the earlier request is too old to be shown again at [now] (null: the current time). */
    fun isExpired(now: Timestamp?): Boolean

    fun isReload(): Boolean
}
