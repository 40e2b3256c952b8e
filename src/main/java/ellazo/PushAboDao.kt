package ellazo

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase_Impl
import haf.AboDatabase
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room implementation of the push DAO [AboDatabase], as PushDatabase_Impl creates it: the inserts,
 * deletes and updates run through the database's own statements (InsertConnectionAbo,
 * DeleteConnectionAboById, UpdateConnectionAboChannelsById, ...), the channel lookups and the latest
 * event time through its loaders (ConnectionPushAboLoader2, ...); the other queries run here with
 * their values bound as parameters, rows are read back through the type converters of AboDatabase
 * (ConnectionConverters, AboConverters; times as epoch milliseconds), and the @Transaction members
 * run inside one transaction.
 */
@Suppress("UNCHECKED_CAST")
class PushAboDao(@JvmField val database: PushDatabase_Impl) : AboDatabase() {

    private val db = database

    private val insertConnectionAbo = InsertConnectionAbo(db)
    private val insertIntervalAbo = InsertIntervalAbo(db)
    private val insertRegionAbo = InsertRegionAbo(db)
    private val insertPushEvent = InsertPushEvent(db)
    private val deleteConnectionAbo = DeleteConnectionAboById(db)
    private val deleteIntervalAbo = DeleteIntervalAboById(db)
    private val deleteJourneyAbo = DeleteJourneyAboById(db)
    private val deleteRegionAbo = DeleteRegionAboById(db)
    private val deleteConnectionAbos = DeleteAllConnectionAbos(db)
    private val deleteIntervalAbos = DeleteAllIntervalAbos(db)
    private val deleteJourneyAbos = DeleteAllJourneyAbos(db)
    private val deleteRegionAbos = DeleteAllRegionAbos(db)
    private val deleteEventsOfAbo = DeletePushEventsByAbo(db)
    private val deleteAllEvents = DeleteAllPushEvents(db)
    private val markEventsOfAboRead = UpdatePushEventTimestampByAbo(db)
    private val markAllEventsRead = UpdateAllPushEventTimestamps(db)
    private val updateConnectionChannels = UpdateConnectionAboChannelsById(db)
    private val updateIntervalChannels = UpdateIntervalAboChannelsById(db)
    private val updateJourneyChannels = UpdateJourneyAboChannelsById(db)
    private val updateRegionChannels = UpdateRegionAboChannelsById(db)
    private val updateAllConnectionChannels = UpdateConnectionAboChannels(db)
    private val updateAllIntervalChannels = UpdateIntervalAboChannels(db)
    private val updateAllJourneyChannels = UpdateJourneyAboChannels(db)
    private val updateAllRegionChannels = UpdateRegionAboChannels(db)

    private fun <T> query(sql: String, args: Array<out Any?>, read: (Cursor) -> T): List<T> {
        db.assertNotSuspendingTransaction()
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(read(cursor))
            return rows
        }
    }

    private fun exists(sql: String, vararg args: Any?): Boolean =
        query(sql, arrayOf(*args)) { it.getInt(0) != 0 }.firstOrNull() ?: false

    private fun <T> flow(tables: Array<String>, sql: String, args: Array<out Any?>, read: (Cursor) -> T): Flow<List<T>> =
        CoroutinesRoom.createFlow(db, true, tables, Callable { query(sql, args, read) })

    private fun <T> flowOne(table: String, sql: String, id: String, read: (Cursor) -> T): Flow<T?> =
        CoroutinesRoom.createFlow(db, true, arrayOf(table), Callable { query(sql, arrayOf(id), read).firstOrNull() })

    private suspend fun <T> io(block: () -> T): T = CoroutinesRoom.execute(db, false, Callable { block() })

    private fun update(sql: String, vararg args: Any?): Int {
        db.assertNotSuspendingTransaction()
        return run(db.compileStatement(sql), args)
    }

    /** Runs one of the database's shared statements with [args] bound in order. */
    private fun SharedSQLiteStatement.run(vararg args: Any?): Int {
        db.assertNotSuspendingTransaction()
        val statement = acquire()
        try {
            return this@PushAboDao.run(statement, args)
        } finally {
            release(statement)
        }
    }

    private fun run(statement: androidx.sqlite.db.SupportSQLiteStatement, args: Array<out Any?>): Int {
        args.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, value)
                is Int -> statement.bindLong(i + 1, value.toLong())
                else -> statement.bindString(i + 1, value.toString())
            }
        }
        db.beginTransaction()
        try {
            val count = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    private fun <T> inTransaction(block: () -> T): T {
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    private fun insert(table: String, values: ContentValues) {
        inTransaction { db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values) }
    }

    private fun baseValues(abo: PushAbo): ContentValues = ContentValues().apply {
        put("id", abo.id)
        put("status", AboConverters.statusToString(abo.status))
        put("selectedWeekdays", AboConverters.weekdaysToString(abo.selectedWeekdays))
        put("partDescription", abo.partDescription)
        put("monitorFlags", AboConverters.stringListToString(abo.monitorFlags))
        put("endDate", abo.endDate?.toEpochMillis())
        put("subscribedChannelIds", AboConverters.stringListToString(abo.subscribedChannelIds))
        put("noSound", if (abo.noSound) 1 else 0)
        put("pauseLimit", abo.pauseLimit?.toEpochMillis())
        put("notifyDepartureWithoutRTMin", abo.notifyDepartureWithoutRTMin)
        put("notifyLeadTime", abo.notifyLeadTime)
        put("notifyInitialDelay", abo.notifyInitialDelay)
    }

    private fun Cursor.text(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.time(column: String): Timestamp? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else Timestamp(getLong(it)) }

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    private fun <T : PushAbo> Cursor.readBase(abo: T): T {
        abo.id = text("id")!!
        abo.status = AboConverters.statusFromString(text("status"))!!
        abo.selectedWeekdays = AboConverters.weekdaysFromString(text("selectedWeekdays"))!!
        abo.partDescription = text("partDescription")
        abo.monitorFlags = AboConverters.stringListFromString(text("monitorFlags"))
        abo.endDate = time("endDate")
        abo.subscribedChannelIds = AboConverters.stringListFromString(text("subscribedChannelIds"))!!
        abo.noSound = int("noSound") != 0
        abo.pauseLimit = time("pauseLimit")
        abo.notifyDepartureWithoutRTMin = int("notifyDepartureWithoutRTMin")
        abo.notifyLeadTime = int("notifyLeadTime")
        abo.notifyInitialDelay = int("notifyInitialDelay")
        return abo
    }

    private fun readConnectionAbo(c: Cursor): ConnectionPushAbo =
        c.readBase(
            ConnectionPushAbo(
                ConnectionConverters.connectionFromString(c.text("connection")),
                ConnectionConverters.connectionRequestParamsFromString(c.text("reqParams"))
            )
        ).apply {
            checksum = c.text("checksum")
            checksumAnyDay = c.text("checksumAnyDay")
            isNavigationAbo = c.int("isNavigationAbo") != 0
        }

    private fun readIntervalAbo(c: Cursor): IntervalPushAbo =
        c.readBase(IntervalPushAbo(ConnectionConverters.connectionRequestParamsFromString(c.text("reqParams"))))

    private fun readJourneyAbo(c: Cursor): JourneyPushAbo =
        c.readBase(JourneyPushAbo(ConnectionConverters.journeyFromString(c.text("journey")))).apply {
            journeyDepartureLocation = ConnectionConverters.locationFromString(c.text("journeyDepartureLocation"))
            journeyArrivalLocation = ConnectionConverters.locationFromString(c.text("journeyArrivalLocation"))
            journeyDepartureTime = c.time("journeyDepartureTime")
            journeyArrivalTime = c.time("journeyArrivalTime")
        }

    private fun readRegionAbo(c: Cursor): RegionPushAbo =
        c.readBase(RegionPushAbo(c.int("regionId"))).apply { regionName = c.text("regionName") }

    private fun readPushEvent(c: Cursor): PushEvent =
        PushEvent(c.text("aboId")!!, c.time("received")!!, c.text("message")!!).apply {
            id = c.int("id")
            timestamp = c.time("timestamp")
        }

    private fun eventValues(event: PushEvent): ContentValues = ContentValues().apply {
        put("aboId", event.aboId)
        put("received", event.received.toEpochMillis())
        put("message", event.message)
        // 0 marks a new event, which the database numbers
        if (event.id != 0) put("id", event.id)
        put("timestamp", event.timestamp?.toEpochMillis())
    }

    override suspend fun insertConnectionAboInternal(abo: ConnectionPushAbo) = io {
        inTransaction { insertConnectionAbo.insert(abo) }
    }

    override suspend fun insertIntervalAboInternal(abo: IntervalPushAbo) = io {
        inTransaction { insertIntervalAbo.insert(abo) }
    }

    override suspend fun insertJourneyAboInternal(abo: JourneyPushAbo) = io {
        insert("journey_abo", baseValues(abo).apply {
            put("journey", ConnectionConverters().journeyToString(abo.journey))
            put("journeyDepartureLocation", ConnectionConverters.locationToString(abo.journeyDepartureLocation))
            put("journeyArrivalLocation", ConnectionConverters.locationToString(abo.journeyArrivalLocation))
            put("journeyDepartureTime", abo.journeyDepartureTime?.toEpochMillis())
            put("journeyArrivalTime", abo.journeyArrivalTime?.toEpochMillis())
        })
    }

    override suspend fun insertRegionAboInternal(abo: RegionPushAbo) = io {
        inTransaction { insertRegionAbo.insert(abo) }
    }

    override suspend fun replaceAbo(abo: PushAbo) = db.withTransaction { super.replaceAbo(abo) }

    override suspend fun insertPushEvents(events: List<PushEvent>) = io {
        inTransaction { insertPushEvent.insert(events) }
    }

    override suspend fun updatePushEvents(elements: List<PushEvent>) = io {
        inTransaction {
            elements.forEach {
                db.openHelper.writableDatabase.update(
                    "push_event", SQLiteDatabase.CONFLICT_ABORT, eventValues(it), "id = ?", arrayOf<Any?>(it.id)
                )
            }
        }
    }

    override fun deleteConnectionAboById(id: String) = deleteConnectionAbo.run(id)

    override fun deleteIntervalAboById(id: String) = deleteIntervalAbo.run(id)

    override fun deleteJourneyAboById(id: String) = deleteJourneyAbo.run(id)

    override fun deleteRegionAboById(id: String) = deleteRegionAbo.run(id)

    override fun deleteAbo(id: String) = inTransaction { super.deleteAbo(id) }

    override fun deleteAllConnectionAbos() {
        deleteConnectionAbos.run()
    }

    override fun deleteAllIntervalAbos() {
        deleteIntervalAbos.run()
    }

    override fun deleteAllJourneyAbos() {
        deleteJourneyAbos.run()
    }

    override fun deleteAllRegionAbos() {
        deleteRegionAbos.run()
    }

    override fun deleteAllAbos() = inTransaction { super.deleteAllAbos() }

    override fun hasConnectionAbos() = exists("SELECT EXISTS(SELECT id FROM connection_abo LIMIT 1)")

    override fun hasIntervalAbos() = exists("SELECT EXISTS(SELECT id FROM interval_abo LIMIT 1)")

    override fun hasJourneyAbos() = exists("SELECT EXISTS(SELECT id FROM journey_abo LIMIT 1)")

    override fun hasRegionAbos() = exists("SELECT EXISTS(SELECT id FROM region_abo LIMIT 1)")

    override fun hasAnyAbo() = inTransaction { super.hasAnyAbo() }

    override fun connectionAboExists(id: String) =
        exists("SELECT EXISTS(SELECT id FROM connection_abo WHERE id IS ? LIMIT 1)", id)

    override fun intervalAboExists(id: String) =
        exists("SELECT EXISTS(SELECT id FROM interval_abo WHERE id IS ? LIMIT 1)", id)

    override fun journeyAboExists(id: String) =
        exists("SELECT EXISTS(SELECT id FROM journey_abo WHERE id IS ? LIMIT 1)", id)

    override fun regionAboExists(id: String) =
        exists("SELECT EXISTS(SELECT id FROM region_abo WHERE id IS ? LIMIT 1)", id)

    override fun hasAbo(id: String) = inTransaction { super.hasAbo(id) }

    override fun deleteEventsById(id: String) {
        deleteEventsOfAbo.run(id)
    }

    override fun deleteEvents() {
        deleteAllEvents.run()
    }

    override fun deletePushEvents(aboId: String) {
        deleteEventsOfAbo.run(aboId)
    }

    override fun markPushEventsAsRead(aboId: String) {
        markEventsOfAboRead.run(aboId)
    }

    override fun markAllPushEventsAsRead() {
        markAllEventsRead.run()
    }

    override fun hasMatchingConnectionAbo(checksum: String, checksumAnyDay: String, weekdays: String) = exists(
        "SELECT EXISTS(SELECT id FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1)",
        checksum, checksumAnyDay, weekdays
    )

    override fun getConnectionAboByChecksum(checksum: String, checksumAnyDay: String, weekdays: String) = query(
        "SELECT * FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1",
        arrayOf(checksum, checksumAnyDay, weekdays), ::readConnectionAbo
    ).firstOrNull()

    override fun hasDuplicateAbo(id: String, checksum: String, checksumAnyDay: String, weekdays: String) = exists(
        "SELECT EXISTS (SELECT id FROM connection_abo WHERE id IS NOT ? AND ((checksum IS ? AND selectedWeekdays IS ?) OR (checksumAnyDay IS ? AND selectedWeekdays IS NOT '0000000' AND selectedWeekdays IS ?)) LIMIT 1)",
        id, checksum, weekdays, checksumAnyDay, weekdays
    )

    override fun getConnectionAbo(id: String) =
        query("SELECT * FROM connection_abo WHERE id IS ? LIMIT 1", arrayOf(id), ::readConnectionAbo).firstOrNull()

    override fun getIntervalAbo(id: String) =
        query("SELECT * FROM interval_abo WHERE id IS ? LIMIT 1", arrayOf(id), ::readIntervalAbo).firstOrNull()

    override fun getJourneyAbo(id: String) =
        query("SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", arrayOf(id), ::readJourneyAbo).firstOrNull()

    override fun getRegionAbo(id: String) =
        query("SELECT * FROM region_abo WHERE id IS ? LIMIT 1", arrayOf(id), ::readRegionAbo).firstOrNull()

    override fun getConnectionAboByIdOrNull(id: String) = inTransaction { super.getConnectionAboByIdOrNull(id) }

    private fun byChannel(table: String, channelId: String): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM $table WHERE subscribedChannelIds LIKE ?", 1).apply { bindString(1, channelId) }

    override suspend fun getConnectionAbosByChannel(channelId: String) =
        CoroutinesRoom.execute(db, false, ConnectionPushAboLoader2(this, byChannel("connection_abo", channelId))) as List<ConnectionPushAbo>

    override suspend fun findIntervalAbosByChannel(channelId: String): List<IntervalPushAbo> =
        CoroutinesRoom.execute(db, false, PushAboLoader2(this, byChannel("interval_abo", channelId)))

    override suspend fun findRegionAbosByChannel(channelId: String) =
        CoroutinesRoom.execute(db, false, RegionPushAboListLoader(this, byChannel("region_abo", channelId))) as List<RegionPushAbo>

    override suspend fun getJourneyAbosByChannel(channelId: String) = io {
        query("SELECT * FROM journey_abo WHERE subscribedChannelIds LIKE ?", arrayOf(channelId), ::readJourneyAbo)
    }

    override suspend fun updateConnectionAboChannels(id: String?, channelIds: List<String>) = io {
        updateConnectionChannels.run(AboConverters.stringListToString(channelIds), id)
        Unit
    }

    override suspend fun updateIntervalAboChannels(id: String?, channelIds: List<String>) = io {
        updateIntervalChannels.run(AboConverters.stringListToString(channelIds), id)
        Unit
    }

    override suspend fun updateJourneyAboChannels(id: String?, channelIds: List<String>) = io {
        updateJourneyChannels.run(AboConverters.stringListToString(channelIds), id)
        Unit
    }

    override suspend fun updateRegionAboChannels(id: String?, channelIds: List<String>) = io {
        updateRegionChannels.run(AboConverters.stringListToString(channelIds), id)
        Unit
    }

    override suspend fun updateAllConnectionAboChannels(channelIds: List<String>) = io {
        updateAllConnectionChannels.run(AboConverters.stringListToString(channelIds))
        Unit
    }

    override suspend fun updateAllIntervalAboChannels(channelIds: List<String>) = io {
        updateAllIntervalChannels.run(AboConverters.stringListToString(channelIds))
        Unit
    }

    override suspend fun updateAllJourneyAboChannels(channelIds: List<String>) = io {
        updateAllJourneyChannels.run(AboConverters.stringListToString(channelIds))
        Unit
    }

    override suspend fun updateAllRegionAboChannels(channelIds: List<String>) = io {
        updateAllRegionChannels.run(AboConverters.stringListToString(channelIds))
        Unit
    }

    override suspend fun updateChannelIds(channelIds: List<String>) = db.withTransaction { super.updateChannelIds(channelIds) }

    override suspend fun removePushAboChannel(id: String) = db.withTransaction { super.removePushAboChannel(id) }

    override fun getIntervalRequestParams(id: String, weekdays: String): List<RequestParams2?> =
        query("SELECT reqParams FROM interval_abo WHERE id IS NOT ? AND selectedWeekdays IS ?", arrayOf(id, weekdays)) {
            ConnectionConverters.connectionRequestParamsFromString(it.text("reqParams"))
        }

    override fun getPushEventsForAbo(aboId: String?) =
        query("SELECT * FROM push_event WHERE aboId IS ?", arrayOf(aboId), ::readPushEvent)

    override fun updateTimestamp(id: String, timestamp: Timestamp?) {
        update("UPDATE push_event SET timestamp = ? WHERE aboId IS ?", timestamp?.toEpochMillis(), id)
    }

    override fun observeRegionAbos() =
        flow(arrayOf("region_abo"), "SELECT * FROM region_abo ORDER BY id", emptyArray(), ::readRegionAbo)

    override fun observeConnectionAbos() =
        flow(arrayOf("connection_abo"), "SELECT * FROM connection_abo ORDER BY id", emptyArray(), ::readConnectionAbo)

    override fun observeIntervalAbos() =
        flow(arrayOf("interval_abo"), "SELECT * FROM interval_abo ORDER BY id", emptyArray(), ::readIntervalAbo)

    override fun observeJourneyAbos() =
        flow(arrayOf("journey_abo"), "SELECT * FROM journey_abo ORDER BY id", emptyArray(), ::readJourneyAbo)

    override fun observeConnectionAbo(id: String) =
        flowOne("connection_abo", "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1", id, ::readConnectionAbo)

    override fun observeRegionAbo(id: String) =
        flowOne("region_abo", "SELECT * FROM region_abo WHERE id IS ? LIMIT 1", id, ::readRegionAbo)

    override fun observeIntervalAbo(id: String) =
        flowOne("interval_abo", "SELECT * FROM interval_abo WHERE id IS ? LIMIT 1", id, ::readIntervalAbo)

    override fun observeJourneyAbo(id: String) =
        flowOne("journey_abo", "SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", id, ::readJourneyAbo)

    /** The abo row and its events are read in one transaction, again whenever either table changes. */
    private fun <A : PushAbo, W> flowWithEvents(
        table: String, sql: String, id: String, read: (Cursor) -> A, wrap: (A, ArrayList<PushEvent>) -> W
    ): Flow<W?> = CoroutinesRoom.createFlow(db, true, arrayOf(table, "push_event"), Callable {
        inTransaction {
            query(sql, arrayOf(id), read).firstOrNull()?.let { wrap(it, ArrayList(getPushEventsForAbo(id))) }
        }
    })

    private fun <A : PushAbo, W : AboEventsBase> withEvents(
        sql: String, read: (Cursor) -> A, wrap: (A, ArrayList<PushEvent>) -> W
    ): List<W> = query(sql, emptyArray(), read).map { wrap(it, ArrayList(getPushEventsForAbo(it.id))) }

    override fun observeAboEvents(): Flow<List<AboEventsBase>> = CoroutinesRoom.createFlow(
        db, true, arrayOf("push_event", "connection_abo", "interval_abo", "journey_abo", "region_abo"), Callable {
            inTransaction {
                withEvents(
                    "SELECT * FROM connection_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS connection_abo.id))",
                    ::readConnectionAbo, ::ConnectionPushAboWithEvents
                ) + withEvents(
                    "SELECT * FROM interval_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS interval_abo.id))",
                    ::readIntervalAbo, ::IntervalAboWithEvents
                ) + withEvents(
                    "SELECT * FROM journey_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS journey_abo.id))",
                    ::readJourneyAbo, ::JourneyAboWithEvents
                ) + withEvents(
                    "SELECT * FROM region_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS region_abo.id))",
                    ::readRegionAbo, ::RegionAboWithEvents
                )
            }
        })

    override fun observeConnectionAboWithEvents(id: String) = flowWithEvents(
        "connection_abo", "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1", id, ::readConnectionAbo, ::ConnectionPushAboWithEvents
    )

    override fun observeIntervalAboWithEvents(id: String) = flowWithEvents(
        "interval_abo", "SELECT * FROM interval_abo WHERE id IS ? LIMIT 1", id, ::readIntervalAbo, ::IntervalAboWithEvents
    )

    override fun observeJourneyAboWithEvents(id: String) = flowWithEvents(
        "journey_abo", "SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", id, ::readJourneyAbo, ::JourneyAboWithEvents
    )

    override fun observeRegionAboWithEvents(id: String) = flowWithEvents(
        "region_abo", "SELECT * FROM region_abo WHERE id IS ? LIMIT 1", id, ::readRegionAbo, ::RegionAboWithEvents
    )

    override suspend fun getLatestEventTimestamp(id: String): Timestamp? {
        val query = RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM push_event WHERE aboId IS ?", 1)
        query.bindString(1, id)
        return CoroutinesRoom.execute(db, false, TimestampCalendarCallable(this, query)) as Timestamp?
    }

    override fun getConnectionAboIds() = query("SELECT id FROM connection_abo", emptyArray()) { it.getString(0) }

    override fun getIntervalAboIds() = query("SELECT id FROM interval_abo", emptyArray()) { it.getString(0) }

    override fun getJourneyAboIds() = query("SELECT id FROM journey_abo", emptyArray()) { it.getString(0) }

    override fun getRegionAboIds() = query("SELECT id FROM region_abo", emptyArray()) { it.getString(0) }

    override fun getAllAboIds() = inTransaction { super.getAllAboIds() }

    override fun hasPushEvents() = exists("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)")

    override fun hasInvalidPushEventTimestamps() =
        exists("SELECT EXISTS (SELECT id FROM push_event WHERE timestamp IS null OR timestamp < received LIMIT 1)")

    override fun getConnectionAbosWithEvents() = flow(
        arrayOf("push_event", "connection_abo"),
        "SELECT * FROM connection_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS connection_abo.id))",
        emptyArray(), ::readConnectionAbo
    )

    override fun getRegionAbosWithEvents() = flow(
        arrayOf("push_event", "region_abo"),
        "SELECT * FROM region_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS region_abo.id))",
        emptyArray(), ::readRegionAbo
    )

    override fun getIntervalAbosWithEvents() = flow(
        arrayOf("push_event", "interval_abo"),
        "SELECT * FROM interval_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS interval_abo.id))",
        emptyArray(), ::readIntervalAbo
    )

    override fun getJourneyAbosWithEvents() = flow(
        arrayOf("push_event", "journey_abo"),
        "SELECT * FROM journey_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS journey_abo.id))",
        emptyArray(), ::readJourneyAbo
    )

    override fun deleteConnectionAbosForChannels(channelIds: List<String>) {
        update("DELETE FROM connection_abo WHERE subscribedChannelIds IS ?", AboConverters.stringListToString(channelIds))
    }

    override fun deleteIntervalAbosForChannels(channelIds: List<String>) {
        update("DELETE FROM interval_abo WHERE subscribedChannelIds IS ?", AboConverters.stringListToString(channelIds))
    }

    override fun deleteJourneyAbosForChannels(channelIds: List<String>) {
        update("DELETE FROM journey_abo WHERE subscribedChannelIds IS ?", AboConverters.stringListToString(channelIds))
    }

    override fun deleteRegionAbosForChannels(channelIds: List<String>) {
        update("DELETE FROM region_abo WHERE subscribedChannelIds IS ?", AboConverters.stringListToString(channelIds))
    }

    override fun deleteAbosByChannelIds(channelIds: List<String>) = inTransaction { super.deleteAbosByChannelIds(channelIds) }
}
