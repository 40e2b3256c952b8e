package ellazo

import de.talnolor.data.MatchingJourney

/**
 * Finds journeys (trains) that match a request: by train name, around a start or in a box. The
 * online one asks the server ([JourneyServiceFactory.create]); [KernelJourneyRepository] the
 * offline timetable.
 */
interface JourneyRepository {

    suspend fun search(request: JourneyGeoRequest): Result<ArrayList<MatchingJourney>>

    /** The repository's earlier requests, for reloading them; null where it keeps none. */
    fun getPages(): RequestSource<JourneyGeoRequest>?
}

/** A repository's source of earlier requests of type [T]. */
interface RequestSource<T>
