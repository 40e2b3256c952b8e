/*
 * Fetches journeys and stamps each with the millis of a Timestamp built from 0. It keys each
 * journey that has a handle by its handle data and posts that map to journeyMarkers, with the
 * loading flag set around the work.
 */
package ellazo

import de.talnolor.data.MatchingJourney
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.postValue
import kotlin.Unit
import kotlin.Pair

suspend fun fetchLiveJourneys(
    fetchTask: FetchLiveJourneysTask
): Unit {
    fetchTask.mapViewModel.setLoading(true)
    val list = fetchTask.fetchJourneys() as List<MatchingJourney>
    val mAllJourneysTimestamp = Timestamp(0)
    val now = mAllJourneysTimestamp.toMillis()
    val mPairs = ArrayList<Pair<String, MatchingJourney>>()
    for (j in list) {
        j.setTimeStampCreated(now)
        val id: String? = j.journey.handle?.data
        id?.let {
            mPairs.add(Pair(it, j))
        }
    }
    // toMap keeps the last journey for a repeated handle id; journeys without a handle were
    // skipped above.
    val allJourneys = mPairs.toMap()
    postValue(fetchTask.mapViewModel.journeyMarkers, allJourneys)
    fetchTask.mapViewModel.setLoading(false)
}
