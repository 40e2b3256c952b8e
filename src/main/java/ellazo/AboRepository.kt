package ellazo

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp
import kotlinx.coroutines.flow.Flow

/**
 * The push subscriptions (abos) and their messages (push events) as the push database keeps them;
 * haf.AboDatabase is its Room DAO.
 */
interface PushAboRepository {
    suspend fun insertAbo(abo: PushAbo)

    suspend fun replaceAbo(abo: PushAbo)

    suspend fun insertPushEvents(events: List<PushEvent>)

    suspend fun updatePushEvents(elements: List<PushEvent>)

    fun deleteAbo(id: String)

    fun deleteAllAbos()

    fun hasAnyAbo(): Boolean

    fun hasAbo(id: String): Boolean

    fun deletePushEvents(aboId: String)

    fun markPushEventsAsRead(aboId: String)

    fun markAllPushEventsAsRead()

    fun hasMatchingConnectionAbo(checksum: String, checksumAnyDay: String, weekdays: String): Boolean

    fun getConnectionAboByChecksum(checksum: String, checksumAnyDay: String, weekdays: String): ConnectionPushAbo?

    fun hasDuplicateAbo(id: String, checksum: String, checksumAnyDay: String, weekdays: String): Boolean

    fun getConnectionAboByIdOrNull(id: String): PushAbo?

    suspend fun findIntervalAbosByChannel(channelId: String): List<IntervalPushAbo>

    suspend fun findRegionAbosByChannel(channelId: String): List<RegionPushAbo>

    suspend fun getJourneyAbosByChannel(channelId: String): List<JourneyPushAbo>

    suspend fun removePushAboChannel(id: String)

    fun getIntervalRequestParams(id: String, weekdays: String): List<RequestParams2?>

    fun getPushEventsForAbo(aboId: String?): List<PushEvent>

    fun updateTimestamp(id: String, timestamp: Timestamp?)

    fun observeRegionAbos(): Flow<List<RegionPushAbo>>

    fun observeConnectionAbos(): Flow<List<ConnectionPushAbo>>

    fun observeIntervalAbos(): Flow<List<IntervalPushAbo>>

    fun observeJourneyAbos(): Flow<List<JourneyPushAbo>>

    fun observeConnectionAbo(id: String): Flow<ConnectionPushAbo?>

    fun observeRegionAbo(id: String): Flow<RegionPushAbo?>

    fun observeIntervalAbo(id: String): Flow<IntervalPushAbo?>

    fun observeJourneyAbo(id: String): Flow<JourneyPushAbo?>

    /** Returns the abo of the given id with its push events, following changes of both; null while there is none. */
    fun observeConnectionAboWithEvents(id: String): Flow<ConnectionPushAboWithEvents?>

    fun observeIntervalAboWithEvents(id: String): Flow<IntervalAboWithEvents?>

    fun observeJourneyAboWithEvents(id: String): Flow<JourneyAboWithEvents?>

    fun observeRegionAboWithEvents(id: String): Flow<RegionAboWithEvents?>

    /** Every abo that has push events, with its events (connection, interval, journey, then region abos). */
    fun observeAboEvents(): Flow<List<AboEventsBase>>

    suspend fun getLatestEventTimestamp(id: String): Timestamp?

    fun getAllAboIds(): List<String>

    fun hasPushEvents(): Boolean

    fun hasInvalidPushEventTimestamps(): Boolean

    fun observeAllAbosWithEvents(): Flow<List<PushAbo>>

    fun deleteAbosByChannelIds(channelIds: List<String>)

    /** Subscribes every stored abo on [channelIds] alone (the push user's channel after registration). */
    suspend fun updateChannelIds(channelIds: List<String>)
}
