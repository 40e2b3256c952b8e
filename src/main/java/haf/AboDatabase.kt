/*
 * Stores four kinds of push abos, each in its own Room table, together with their push events in
 * push_event, and implements PushAboRepository on top of them. Writes for a general PushAbo are
 * routed by runtime subtype to a table-specific insert. Reads, existence checks, deletes and
 * channel updates that span all kinds run the four per-table queries one after another inside a
 * single @Transaction. Events are linked to abos only through push_event.aboId, so whole-abo
 * deletes clear matching events explicitly. Observing methods return Room Flows that re-emit when
 * their queried tables change.
 */
package haf

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp

import ellazo.AboConverters
import ellazo.AboEventsBase
import ellazo.ConnectionConverters
import ellazo.ConnectionPushAboWithEvents
import ellazo.IntervalAboWithEvents
import ellazo.JourneyAboWithEvents
import ellazo.RegionAboWithEvents
import ellazo.PushAboRepository
import ellazo.RequestParams2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The converters on the DAO let Room bind and read column and parameter types that SQLite cannot
 * hold directly, such as the channel-id lists and request params used in the queries below.
 */
@Dao
@TypeConverters(ConnectionConverters::class, AboConverters::class)
abstract class AboDatabase : PushAboRepository {

    /**
     * REPLACE makes an insert whose key conflicts with a stored row overwrite that row instead of
     * failing, so each of the four inserts serves both create and overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertConnectionAboInternal(abo: ConnectionPushAbo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertIntervalAboInternal(abo: IntervalPushAbo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertJourneyAboInternal(abo: JourneyPushAbo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRegionAboInternal(abo: RegionPushAbo)

    override suspend fun insertAbo(abo: PushAbo) {
        // Each subtype maps to exactly one table; any other PushAbo subtype throws
        // IllegalArgumentException, so a new abo kind needs its own insert method and a branch
        // here.
        when (abo) {
            is ConnectionPushAbo -> insertConnectionAboInternal(abo)
            is IntervalPushAbo -> insertIntervalAboInternal(abo)
            is JourneyPushAbo -> insertJourneyAboInternal(abo)
            is RegionPushAbo -> insertRegionAboInternal(abo)
            else -> throw IllegalArgumentException("Unsupported PushAbo type")
        }
    }

    @Transaction
    override suspend fun replaceAbo(abo: PushAbo) {
        // deleteAbo also removes the abo's push events, so replacing an abo drops its event
        // history. An abo with a null id skips the delete and is only inserted. The transaction
        // makes delete and insert atomic, so a failing insert rolls the delete back.
        abo.id?.let { deleteAbo(it) }
        insertAbo(abo)
    }

    /**
     * Events whose key conflicts with a stored event overwrite it, the same as abo inserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun insertPushEvents(events: List<PushEvent>)

    @Update
    abstract override suspend fun updatePushEvents(elements: List<PushEvent>)

    /**
     * For a non-null id SQLite's IS behaves like =. Each delete returns the number of removed
     * rows, which deleteAbo uses to stop once a table has matched.
     */
    @Query("DELETE FROM connection_abo WHERE id IS :id")
    abstract fun deleteConnectionAboById(id: String): Int

    @Query("DELETE FROM interval_abo WHERE id IS :id")
    abstract fun deleteIntervalAboById(id: String): Int

    @Query("DELETE FROM journey_abo WHERE id IS :id")
    abstract fun deleteJourneyAboById(id: String): Int

    @Query("DELETE FROM region_abo WHERE id IS :id")
    abstract fun deleteRegionAboById(id: String): Int

    // An id belongs to one abo table only, so the remaining tables are skipped after a hit
    @Transaction
    override fun deleteAbo(id: String) {
        // Events are removed first and regardless of which table holds the abo, so they go even
        // when no abo row has this id.
        deleteEventsById(id)
        // Example: if the id lives in interval_abo, the connection delete returns 0 and the
        // interval delete returns 1. The && chain then stops, so the journey and region deletes
        // never run.
        if (deleteConnectionAboById(id) == 0 && deleteIntervalAboById(id) == 0 && deleteJourneyAboById(id) == 0) {
            deleteRegionAboById(id)
        }
    }

    @Query("DELETE FROM connection_abo")
    abstract fun deleteAllConnectionAbos()

    @Query("DELETE FROM interval_abo")
    abstract fun deleteAllIntervalAbos()

    @Query("DELETE FROM journey_abo")
    abstract fun deleteAllJourneyAbos()

    @Query("DELETE FROM region_abo")
    abstract fun deleteAllRegionAbos()

    @Transaction
    override fun deleteAllAbos() {
        // The events and all four tables are cleared in one transaction, so either everything is
        // emptied or, on failure, nothing is.
        deleteEvents()
        deleteAllConnectionAbos()
        deleteAllIntervalAbos()
        deleteAllJourneyAbos()
        deleteAllRegionAbos()
    }

    /**
     * EXISTS yields 0 or 1, which Room maps to Boolean. LIMIT 1 lets the scan stop at the first
     * row.
     */
    @Query("SELECT EXISTS(SELECT id FROM connection_abo LIMIT 1)")
    abstract fun hasConnectionAbos(): Boolean
    @Query("SELECT EXISTS(SELECT id FROM interval_abo LIMIT 1)")
    abstract fun hasIntervalAbos(): Boolean
    @Query("SELECT EXISTS(SELECT id FROM journey_abo LIMIT 1)")
    abstract fun hasJourneyAbos(): Boolean
    @Query("SELECT EXISTS(SELECT id FROM region_abo LIMIT 1)")
    abstract fun hasRegionAbos(): Boolean

    @Transaction
    override fun hasAnyAbo(): Boolean {
        // Stops at the first table that has a row, in the order connection, interval, journey,
        // region.
        return hasConnectionAbos() || hasIntervalAbos() || hasJourneyAbos() || hasRegionAbos()
    }

    @Query("SELECT EXISTS(SELECT id FROM connection_abo WHERE id IS :id LIMIT 1)")
    abstract fun connectionAboExists(id: String): Boolean
    @Query("SELECT EXISTS(SELECT id FROM interval_abo WHERE id IS :id LIMIT 1)")
    abstract fun intervalAboExists(id: String): Boolean
    @Query("SELECT EXISTS(SELECT id FROM journey_abo WHERE id IS :id LIMIT 1)")
    abstract fun journeyAboExists(id: String): Boolean
    @Query("SELECT EXISTS(SELECT id FROM region_abo WHERE id IS :id LIMIT 1)")
    abstract fun regionAboExists(id: String): Boolean

    @Transaction
    override fun hasAbo(id: String): Boolean {
        // Returns true as soon as any of the four tables contains the id, checking them in the
        // same order as hasAnyAbo.
        return connectionAboExists(id) || intervalAboExists(id) || journeyAboExists(id) || regionAboExists(id)
    }

    @Query("DELETE FROM push_event WHERE aboId IS :id")
    abstract fun deleteEventsById(id: String)

    @Query("DELETE FROM push_event")
    abstract fun deleteEvents()

    @Query("DELETE FROM push_event WHERE aboId IS :aboId")
    abstract override fun deletePushEvents(aboId: String)

    /**
     * Setting timestamp to received makes the event count as valid for
     * hasInvalidPushEventTimestamps. For example, an event with received 100 and timestamp null
     * ends up with timestamp 100.
     */
    @Query("UPDATE push_event SET timestamp = received WHERE aboId IS :aboId")
    abstract override fun markPushEventsAsRead(aboId: String)

    @Query("UPDATE push_event SET timestamp = received")
    abstract override fun markAllPushEventsAsRead()

    /**
     * A row matches in one of two ways. It matches by checksum only when its selectedWeekdays is
     * the literal '0000000'. It matches by checksumAnyDay when selectedWeekdays fits the LIKE
     * pattern passed as weekdays, which the caller builds and which may hold wildcards.
     */
    @Query("SELECT EXISTS(SELECT id FROM connection_abo WHERE (checksum IS :checksum AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS :checksumAnyDay AND selectedWeekdays LIKE :weekdays) LIMIT 1)")
    abstract override fun hasMatchingConnectionAbo(checksum: String, checksumAnyDay: String, weekdays: String): Boolean

    /**
     * Uses the same two match conditions as hasMatchingConnectionAbo but returns the first
     * matching row, or null when no row matches.
     */
    @Query("SELECT * FROM connection_abo WHERE (checksum IS :checksum AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS :checksumAnyDay AND selectedWeekdays LIKE :weekdays) LIMIT 1")
    abstract override fun getConnectionAboByChecksum(checksum: String, checksumAnyDay: String, weekdays: String): ConnectionPushAbo?

    @Query("SELECT EXISTS (SELECT id FROM connection_abo WHERE id IS NOT :id AND ((checksum IS :checksum AND selectedWeekdays IS :weekdays) OR (checksumAnyDay IS :checksumAnyDay AND selectedWeekdays IS NOT '0000000' AND selectedWeekdays IS :weekdays)) LIMIT 1)")
    abstract override fun hasDuplicateAbo(id: String, checksum: String, checksumAnyDay: String, weekdays: String): Boolean

    /**
     * These per-table lookups each return null when the id is absent. getConnectionAboByIdOrNull
     * tries them in the order connection, interval, journey, region and returns the first hit of
     * any kind.
     */
    @Query("SELECT * FROM connection_abo WHERE id IS :id LIMIT 1")
    abstract fun getConnectionAbo(id: String): ConnectionPushAbo?

    @Query("SELECT * FROM interval_abo WHERE id IS :id LIMIT 1")
    abstract fun getIntervalAbo(id: String): IntervalPushAbo?

    @Query("SELECT * FROM journey_abo WHERE id IS :id LIMIT 1")
    abstract fun getJourneyAbo(id: String): JourneyPushAbo?

    @Query("SELECT * FROM region_abo WHERE id IS :id LIMIT 1")
    abstract fun getRegionAbo(id: String): RegionPushAbo?

    @Transaction
    override fun getConnectionAboByIdOrNull(id: String): PushAbo? =
        getConnectionAbo(id) ?: getIntervalAbo(id) ?: getJourneyAbo(id) ?: getRegionAbo(id)

    /**
     * The parameter is a LIKE pattern, not a raw id. removePushAboChannel passes one wrapped in %,
     * so rows whose stored channel text merely contains the id are returned too.
     */
    @Query("SELECT * FROM connection_abo WHERE subscribedChannelIds LIKE :channelId")
    abstract suspend fun getConnectionAbosByChannel(channelId: String): List<ConnectionPushAbo>

    @Query("SELECT * FROM interval_abo WHERE subscribedChannelIds LIKE :channelId")
    abstract override suspend fun findIntervalAbosByChannel(channelId: String): List<IntervalPushAbo>

    @Query("SELECT * FROM region_abo WHERE subscribedChannelIds LIKE :channelId")
    abstract override suspend fun findRegionAbosByChannel(channelId: String): List<RegionPushAbo>

    @Query("SELECT * FROM journey_abo WHERE subscribedChannelIds LIKE :channelId")
    abstract override suspend fun getJourneyAbosByChannel(channelId: String): List<JourneyPushAbo>

    /**
     * id is nullable, and with IS a null id matches only rows whose id is NULL.
     */
    @Query("UPDATE connection_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateConnectionAboChannels(id: String?, channelIds: List<String>)

    @Query("UPDATE interval_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateIntervalAboChannels(id: String?, channelIds: List<String>)

    @Query("UPDATE journey_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateJourneyAboChannels(id: String?, channelIds: List<String>)

    @Query("UPDATE region_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateRegionAboChannels(id: String?, channelIds: List<String>)

    // Removes the channel from every abo that is subscribed to it
    @Transaction
    override suspend fun removePushAboChannel(id: String) {
        // The % wrapping fetches every row whose stored channel text contains id. The Kotlin list
        // minus then removes only entries exactly equal to id, for example ["a","b"] - "a" gives
        // ["b"]. A null list becomes empty before the subtraction, and a row that matched only as
        // a substring is written back with an unchanged list.
        val pattern = "%$id%"
        getConnectionAbosByChannel(pattern).forEach { abo ->
            updateConnectionAboChannels(abo.id, abo.subscribedChannelIds.orEmpty() - id)
        }
        findIntervalAbosByChannel(pattern).forEach { abo ->
            updateIntervalAboChannels(abo.id, abo.subscribedChannelIds.orEmpty() - id)
        }
        getJourneyAbosByChannel(pattern).forEach { abo ->
            updateJourneyAboChannels(abo.id, abo.subscribedChannelIds.orEmpty() - id)
        }
        findRegionAbosByChannel(pattern).forEach { abo ->
            updateRegionAboChannels(abo.id, abo.subscribedChannelIds.orEmpty() - id)
        }
    }

    /**
     * Collects the request params of every other interval abo whose selectedWeekdays equals
     * weekdays exactly. An entry is null where that row's reqParams column is NULL.
     */
    @Query("SELECT reqParams FROM interval_abo WHERE id IS NOT :id AND selectedWeekdays IS :weekdays")
    abstract override fun getIntervalRequestParams(
        id: String,
        weekdays: String
    ): List<RequestParams2?>

    /**
     * Because the comparison uses IS, a null aboId returns the events whose aboId is NULL.
     */
    @Query("SELECT * FROM push_event WHERE aboId IS :aboId")
    abstract override fun getPushEventsForAbo(aboId: String?): List<PushEvent>

    /**
     * Gives every event of the abo the same timestamp. Passing null makes
     * hasInvalidPushEventTimestamps report true afterwards.
     */
    @Query("UPDATE push_event SET timestamp = :timestamp WHERE aboId IS :id")
    abstract override fun updateTimestamp(id: String, timestamp: Timestamp?)

    /**
     * The Flow re-runs the query whenever region_abo changes. Ordering by id keeps the list order
     * stable between emissions.
     */
    @Transaction
    @Query("SELECT * FROM region_abo ORDER BY id")
    abstract override fun observeRegionAbos(): Flow<List<RegionPushAbo>>
    @Transaction
    @Query("SELECT * FROM connection_abo ORDER BY id")
    abstract override fun observeConnectionAbos(): Flow<List<ConnectionPushAbo>>
    @Transaction
    @Query("SELECT * FROM interval_abo ORDER BY id")
    abstract override fun observeIntervalAbos(): Flow<List<IntervalPushAbo>>
    @Transaction
    @Query("SELECT * FROM journey_abo ORDER BY id")
    abstract override fun observeJourneyAbos(): Flow<List<JourneyPushAbo>>

    /**
     * Emits null while no abo with this id exists, and emits null again after it is deleted.
     */
    @Transaction
    @Query("SELECT * FROM connection_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeConnectionAbo(id: String): Flow<ConnectionPushAbo?>
    @Transaction
    @Query("SELECT * FROM region_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeRegionAbo(id: String): Flow<RegionPushAbo?>
    @Transaction
    @Query("SELECT * FROM interval_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeIntervalAbo(id: String): Flow<IntervalPushAbo?>
    @Transaction
    @Query("SELECT * FROM journey_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeJourneyAbo(id: String): Flow<JourneyPushAbo?>

    @Transaction
    @Query("SELECT * FROM connection_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeConnectionAboWithEvents(id: String): Flow<ConnectionPushAboWithEvents?>
    @Transaction
    @Query("SELECT * FROM interval_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeIntervalAboWithEvents(id: String): Flow<IntervalAboWithEvents?>
    @Transaction
    @Query("SELECT * FROM journey_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeJourneyAboWithEvents(id: String): Flow<JourneyAboWithEvents?>
    @Transaction
    @Query("SELECT * FROM region_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeRegionAboWithEvents(id: String): Flow<RegionAboWithEvents?>

    @Transaction
    abstract override fun observeAboEvents(): Flow<List<AboEventsBase>>

    /**
     * MAX yields NULL when the abo has no events, which is returned as null.
     */
    @Query("SELECT MAX(timestamp) FROM push_event WHERE aboId IS :id")
    abstract override suspend fun getLatestEventTimestamp(id: String): Timestamp?

    @Query("SELECT id FROM connection_abo")
    abstract fun getConnectionAboIds(): List<String>

    @Query("SELECT id FROM interval_abo")
    abstract fun getIntervalAboIds(): List<String>

    @Query("SELECT id FROM journey_abo")
    abstract fun getJourneyAboIds(): List<String>

    @Query("SELECT id FROM region_abo")
    abstract fun getRegionAboIds(): List<String>

    /**
     * Concatenates the ids in the order connection, interval, journey, region, and the result is
     * not deduplicated.
     */
    @Transaction
    override fun getAllAboIds(): List<String> =
        getConnectionAboIds() + getIntervalAboIds() + getJourneyAboIds() + getRegionAboIds()

    @Query("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)")
    abstract override fun hasPushEvents(): Boolean

    /**
     * Example: an event received at 200 with timestamp 150 counts as invalid, while a timestamp of
     * 200 or later does not.
     */
    @Query("SELECT EXISTS (SELECT id FROM push_event WHERE timestamp IS null OR timestamp < received LIMIT 1)")
    abstract override fun hasInvalidPushEventTimestamps(): Boolean

    /**
     * Each of these four queries keeps only abos that have at least one push_event row. Because
     * the subquery reads push_event, Room re-emits on event changes as well as abo changes.
     */
    @Transaction
    @Query("SELECT * FROM connection_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS connection_abo.id))")
    abstract fun getConnectionAbosWithEvents(): Flow<List<ConnectionPushAbo>>

    @Transaction
    @Query("SELECT * FROM region_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS region_abo.id))")
    abstract fun getRegionAbosWithEvents(): Flow<List<RegionPushAbo>>

    @Transaction
    @Query("SELECT * FROM interval_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS interval_abo.id))")
    abstract fun getIntervalAbosWithEvents(): Flow<List<IntervalPushAbo>>

    @Transaction
    @Query("SELECT * FROM journey_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS journey_abo.id))")
    abstract fun getJourneyAbosWithEvents(): Flow<List<JourneyPushAbo>>

    /**
     * combine emits only after all four Flows have produced a value, then again whenever any of
     * them changes. Each emission lists abos in the order connection, interval, journey, region.
     */
    override fun observeAllAbosWithEvents(): Flow<List<PushAbo>> =
        combine(getConnectionAbosWithEvents(), getIntervalAbosWithEvents(), getJourneyAbosWithEvents(), getRegionAbosWithEvents()) { connection, interval, journey, region ->
            connection + interval + journey + region
        }

    @Query("DELETE FROM connection_abo WHERE subscribedChannelIds IS :channelIds")
    abstract fun deleteConnectionAbosForChannels(channelIds: List<String>)

    @Query("DELETE FROM interval_abo WHERE subscribedChannelIds IS :channelIds")
    abstract fun deleteIntervalAbosForChannels(channelIds: List<String>)

    @Query("DELETE FROM journey_abo WHERE subscribedChannelIds IS :channelIds")
    abstract fun deleteJourneyAbosForChannels(channelIds: List<String>)

    @Query("DELETE FROM region_abo WHERE subscribedChannelIds IS :channelIds")
    abstract fun deleteRegionAbosForChannels(channelIds: List<String>)

    @Transaction
    override fun deleteAbosByChannelIds(channelIds: List<String>) {
        // The same channel list is matched against all four tables inside one transaction, so a
        // failure deletes from none of them.
        deleteConnectionAbosForChannels(channelIds)
        deleteIntervalAbosForChannels(channelIds)
        deleteJourneyAbosForChannels(channelIds)
        deleteRegionAbosForChannels(channelIds)
    }

    @Query("UPDATE connection_abo SET subscribedChannelIds = :channelIds")
    abstract suspend fun updateAllConnectionAboChannels(channelIds: List<String>)

    @Query("UPDATE interval_abo SET subscribedChannelIds = :channelIds")
    abstract suspend fun updateAllIntervalAboChannels(channelIds: List<String>)

    @Query("UPDATE journey_abo SET subscribedChannelIds = :channelIds")
    abstract suspend fun updateAllJourneyAboChannels(channelIds: List<String>)

    @Query("UPDATE region_abo SET subscribedChannelIds = :channelIds")
    abstract suspend fun updateAllRegionAboChannels(channelIds: List<String>)

    @Transaction
    override suspend fun updateChannelIds(channelIds: List<String>) {
        // Overwrites subscribedChannelIds on every row of all four tables with the same list,
        // inside one transaction so either all rows change or none do.
        updateAllConnectionAboChannels(channelIds)
        updateAllIntervalAboChannels(channelIds)
        updateAllJourneyAboChannels(channelIds)
        updateAllRegionAboChannels(channelIds)
    }
}
