/*
 * Stores and reads push subscriptions of four kinds, connection, interval, journey and region,
 * each in its own table, along with the push events linked to them by abo id. Every write runs
 * inside a transaction, either through a shared statement or through ContentValues built in this
 * class. Reads go through a cursor helper with positional binding or through the database's
 * loaders. Flow methods run their read again whenever one of their listed tables changes, and
 * suspend methods hand their work to CoroutinesRoom. Members that combine several kinds delegate
 * to the AboDatabase base and wrap its work in a transaction, so whatever the base does commits or
 * rolls back as one.
 */
package ellazo

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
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
 * DeleteConnectionAboById, UpdateConnectionAboChannelsById, ...), connection, interval and region rows
 * and the latest event time are read through its loaders (ConnectionPushAboListLoader, IntervalPushAboListLoader,
 * RegionPushAboListLoader, TimestampCalendarCallable); the other queries run here with their values
 * bound as parameters, journey and event rows are read back through the type converters of
 * AboDatabase (ConnectionConverters, AboConverters; times as epoch milliseconds), and the
 * @Transaction members run inside one transaction.
 */
@Suppress("UNCHECKED_CAST")
class PushAboDao(@JvmField val database: PushDatabase_Impl) : AboDatabase() {

    private val db = database

    /**
     * One statement object per insert kind is built for each DAO instance and reused by every
     * insert of that kind.
     */
    private val insertConnectionAbo = InsertConnectionAbo(db)
    private val insertIntervalAbo = InsertIntervalAbo(db)
    private val insertRegionAbo = InsertRegionAbo(db)
    private val insertPushEvent = InsertPushEvent(db)
    /**
     * These are run by id or for all rows through the run extension below, which acquires the
     * statement, binds the arguments and releases it again.
     */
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

    /**
     * The result list is sized to the cursor's row count, and `use` closes the cursor even if read
     * throws. The assert is Room's check that no blocking call is made from inside a suspending
     * transaction's context.
     */
    private fun <T> query(sql: String, args: Array<out Any?>, read: (Cursor) -> T): List<T> {
        db.assertNotSuspendingTransaction()
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(read(cursor))
            return rows
        }
    }

    /**
     * SELECT EXISTS gives a single row holding 0 or 1. If no row comes back at all, the result
     * falls back to false.
     */
    private fun exists(sql: String, vararg args: Any?): Boolean =
        query(sql, arrayOf(*args)) { it.getInt(0) != 0 }.firstOrNull() ?: false

    /** [read] runs again whenever one of [tables] changes. */
    private fun <T> observe(vararg tables: String, read: () -> T): Flow<T> =
        CoroutinesRoom.createFlow(db, true, arrayOf(*tables), Callable { read() })

    /**
     * Takes a pooled Room query sized to the number of arguments and binds them by position for
     * the loaders below.
     */
    private fun bound(sql: String, args: Array<out Any?>): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, args.size).apply { bindAll(args) }

    private fun connectionAbos(sql: String, vararg args: Any?): List<ConnectionPushAbo> =
        ConnectionPushAboListLoader(this, bound(sql, args)).call() as List<ConnectionPushAbo>

    private fun intervalAbos(sql: String, vararg args: Any?): List<IntervalPushAbo> =
        IntervalPushAboListLoader(this, bound(sql, args)).call()

    private fun regionAbos(sql: String, vararg args: Any?): List<RegionPushAbo> =
        RegionPushAboListLoader(this, bound(sql, args)).call() as List<RegionPushAbo>

    /**
     * Connection, interval and region rows are mapped by the database's loaders, but journey rows
     * are mapped in this class by readJourneyAbo.
     */
    private fun journeyAbos(sql: String, vararg args: Any?): List<JourneyPushAbo> = query(sql, args) { it.readJourneyAbo() }

    /**
     * The false argument means CoroutinesRoom.execute opens no transaction of its own, so each
     * write block passed in opens its own.
     */
    private suspend fun <T> io(block: () -> T): T = CoroutinesRoom.execute(db, false, Callable { block() })

    /**
     * Compiles the raw SQL on every call, unlike the shared statements, and `use` closes the
     * compiled statement afterwards.
     */
    private fun update(sql: String, vararg args: Any?): Int {
        db.assertNotSuspendingTransaction()
        return db.compileStatement(sql).use { run(it, args) }
    }

    /** Runs one of the database's shared statements with [args] bound in order. */
    private fun SharedSQLiteStatement.run(vararg args: Any?): Int {
        db.assertNotSuspendingTransaction()
        // Acquire and release bracket the execution so the shared statement can be handed out
        // again, and the finally block releases it even when execution throws.
        val statement = acquire()
        try {
            // The qualifier selects the class's private run(statement, args). Without it, the call
            // could resolve to this vararg extension and recurse.
            return this@PushAboDao.run(statement, args)
        } finally {
            release(statement)
        }
    }

    /**
     * Binds to 1-based positions: null becomes NULL, Long and Int are bound as integers, and
     * anything else is bound as its toString text. For example, the args ("a1", 5) bind ?1 = 'a1'
     * and ?2 = 5.
     */
    private fun SupportSQLiteProgram.bindAll(args: Array<out Any?>) {
        args.forEachIndexed { i, value ->
            when (value) {
                null -> bindNull(i + 1)
                is Long -> bindLong(i + 1, value)
                is Int -> bindLong(i + 1, value.toLong())
                else -> bindString(i + 1, value.toString())
            }
        }
    }

    /**
     * Binds the arguments, executes, and returns the number of affected rows.
     * setTransactionSuccessful is reached only if execution did not throw, so a failing statement
     * is rolled back in endTransaction.
     */
    private fun run(statement: androidx.sqlite.db.SupportSQLiteStatement, args: Array<out Any?>): Int {
        statement.bindAll(args)
        db.beginTransaction()
        try {
            val count = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The same commit-or-rollback pattern, applied to any block. When called inside another
     * transaction it nests, and with Android's nested transactions the outer one commits only if
     * every level marked success.
     */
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

    /**
     * With CONFLICT_REPLACE, a row that clashes on a unique or primary key replaces the existing
     * row instead of failing the insert.
     */
    private fun insert(table: String, values: ContentValues) {
        inTransaction { db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values) }
    }

    /**
     * Holds the columns that every abo kind shares. Status, weekdays and string lists are stored
     * as AboConverters text, times as epoch milliseconds (a null time stays NULL), and noSound as
     * 1 or 0.
     */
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

    /**
     * getColumnIndexOrThrow turns a missing column into an IllegalArgumentException instead of
     * reading at index -1.
     */
    private fun Cursor.text(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.time(column: String): Timestamp? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else Timestamp(getLong(it)) }

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    /**
     * Reads the same columns that insertJourneyAboInternal writes. The `!!` reads for id, status,
     * weekdays and channel ids throw if the stored text or its conversion is null.
     */
    private fun Cursor.readJourneyAbo(): JourneyPushAbo {
        val abo = JourneyPushAbo(ConnectionConverters.journeyFromString(text("journey")))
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
        abo.journeyDepartureLocation = ConnectionConverters.locationFromString(text("journeyDepartureLocation"))
        abo.journeyArrivalLocation = ConnectionConverters.locationFromString(text("journeyArrivalLocation"))
        abo.journeyDepartureTime = time("journeyDepartureTime")
        abo.journeyArrivalTime = time("journeyArrivalTime")
        return abo
    }

    /**
     * aboId, received and message must be present. The row id and the read timestamp are set after
     * construction.
     */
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

    /**
     * Each insert runs through io and then in its own transaction, using the database's insert
     * statement for that kind.
     */
    override suspend fun insertConnectionAboInternal(abo: ConnectionPushAbo) = io {
        inTransaction { insertConnectionAbo.insert(abo) }
    }

    override suspend fun insertIntervalAboInternal(abo: IntervalPushAbo) = io {
        inTransaction { insertIntervalAbo.insert(abo) }
    }

    /**
     * Journey abos are written with ContentValues instead of an insert statement. The row holds
     * the base columns plus the serialized journey, its two end locations, and its end times in
     * epoch milliseconds.
     */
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

    /**
     * withTransaction is Room's suspending transaction, so whatever the base replace does commits
     * as one unit.
     */
    override suspend fun replaceAbo(abo: PushAbo) = db.withTransaction { super.replaceAbo(abo) }

    override suspend fun insertPushEvents(events: List<PushEvent>) = io {
        inTransaction { insertPushEvent.insert(events) }
    }

    /**
     * Each event is updated by its id. An id that matches no row changes nothing. An exception
     * from any update skips setTransactionSuccessful, so the whole batch is rolled back.
     */
    override suspend fun updatePushEvents(elements: List<PushEvent>) = io {
        inTransaction {
            elements.forEach {
                db.openHelper.writableDatabase.update(
                    "push_event", SQLiteDatabase.CONFLICT_ABORT, eventValues(it), "id = ?", arrayOf<Any?>(it.id)
                )
            }
        }
    }

    /**
     * These return the number of rows removed, which is 0 when no abo has that id.
     */
    override fun deleteConnectionAboById(id: String) = deleteConnectionAbo.run(id)

    override fun deleteIntervalAboById(id: String) = deleteIntervalAbo.run(id)

    override fun deleteJourneyAboById(id: String) = deleteJourneyAbo.run(id)

    override fun deleteRegionAboById(id: String) = deleteRegionAbo.run(id)

    /**
     * The base's delete runs as one transaction, so a failure partway leaves every table as it
     * was.
     */
    override fun deleteAbo(id: String) = inTransaction { super.deleteAbo(id) }

    /**
     * Unlike the deletes by id, the bulk deletes discard the count of removed rows.
     */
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

    /**
     * The probes stop at the first row found (LIMIT 1) instead of counting.
     */
    override fun hasConnectionAbos() = exists("SELECT EXISTS(SELECT id FROM connection_abo LIMIT 1)")

    override fun hasIntervalAbos() = exists("SELECT EXISTS(SELECT id FROM interval_abo LIMIT 1)")

    override fun hasJourneyAbos() = exists("SELECT EXISTS(SELECT id FROM journey_abo LIMIT 1)")

    override fun hasRegionAbos() = exists("SELECT EXISTS(SELECT id FROM region_abo LIMIT 1)")

    override fun hasAnyAbo() = inTransaction { super.hasAnyAbo() }

    /**
     * `IS` works like `=` here and also matches when both sides are NULL.
     */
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

    /**
     * Matches either a row with the same checksum whose weekdays are '0000000', or a row with the
     * same any-day checksum whose weekdays fit the LIKE pattern given in weekdays, where % and _
     * act as wildcards.
     */
    override fun hasMatchingConnectionAbo(checksum: String, checksumAnyDay: String, weekdays: String) = exists(
        "SELECT EXISTS(SELECT id FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1)",
        checksum, checksumAnyDay, weekdays
    )

    /**
     * Uses the same condition as hasMatchingConnectionAbo and returns the first matching row, or
     * null if none matches.
     */
    override fun getConnectionAboByChecksum(checksum: String, checksumAnyDay: String, weekdays: String) = connectionAbos(
        "SELECT * FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1",
        checksum, checksumAnyDay, weekdays
    ).firstOrNull()

    /**
     * Looks for another row (different id) that has the same checksum with identical weekdays, or
     * the same any-day checksum with identical weekdays other than '0000000'. weekdays fills two
     * placeholders, so the bind order is id, checksum, weekdays, checksumAnyDay, weekdays.
     */
    override fun hasDuplicateAbo(id: String, checksum: String, checksumAnyDay: String, weekdays: String) = exists(
        "SELECT EXISTS (SELECT id FROM connection_abo WHERE id IS NOT ? AND ((checksum IS ? AND selectedWeekdays IS ?) OR (checksumAnyDay IS ? AND selectedWeekdays IS NOT '0000000' AND selectedWeekdays IS ?)) LIMIT 1)",
        id, checksum, weekdays, checksumAnyDay, weekdays
    )

    /**
     * Null when no row has that id.
     */
    override fun getConnectionAbo(id: String) =
        connectionAbos("SELECT * FROM connection_abo WHERE id IS ? LIMIT 1", id).firstOrNull()

    override fun getIntervalAbo(id: String) =
        intervalAbos("SELECT * FROM interval_abo WHERE id IS ? LIMIT 1", id).firstOrNull()

    override fun getJourneyAbo(id: String) =
        journeyAbos("SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", id).firstOrNull()

    override fun getRegionAbo(id: String) =
        regionAbos("SELECT * FROM region_abo WHERE id IS ? LIMIT 1", id).firstOrNull()

    override fun getConnectionAboByIdOrNull(id: String) = inTransaction { super.getConnectionAboByIdOrNull(id) }

    /**
     * channelId is used as a LIKE pattern against the stored channel list text, so % and _ inside
     * it act as wildcards.
     */
    override suspend fun getConnectionAbosByChannel(channelId: String) =
        io { connectionAbos("SELECT * FROM connection_abo WHERE subscribedChannelIds LIKE ?", channelId) }

    override suspend fun findIntervalAbosByChannel(channelId: String) =
        io { intervalAbos("SELECT * FROM interval_abo WHERE subscribedChannelIds LIKE ?", channelId) }

    override suspend fun findRegionAbosByChannel(channelId: String) =
        io { regionAbos("SELECT * FROM region_abo WHERE subscribedChannelIds LIKE ?", channelId) }

    override suspend fun getJourneyAbosByChannel(channelId: String) =
        io { journeyAbos("SELECT * FROM journey_abo WHERE subscribedChannelIds LIKE ?", channelId) }

    /**
     * The channel list is stored as its AboConverters text and is bound before the id. The
     * trailing Unit drops the count of updated rows.
     */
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

    /**
     * Sets the same channel list text on every row of that kind.
     */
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

    /**
     * Runs whatever the base changes across kinds inside one suspending transaction.
     */
    override suspend fun updateChannelIds(channelIds: List<String>) = db.withTransaction { super.updateChannelIds(channelIds) }

    override suspend fun removePushAboChannel(id: String) = db.withTransaction { super.removePushAboChannel(id) }

    /**
     * Returns the request params of other interval abos (the given id is excluded) whose weekdays
     * equal weekdays exactly. Each reqParams text goes through the converter, and elements may be
     * null.
     */
    override fun getIntervalRequestParams(id: String, weekdays: String): List<RequestParams2?> =
        query("SELECT reqParams FROM interval_abo WHERE id IS NOT ? AND selectedWeekdays IS ?", arrayOf(id, weekdays)) {
            ConnectionConverters.connectionRequestParamsFromString(it.text("reqParams"))
        }

    /**
     * No ORDER BY is given, so events come in the order SQLite returns them.
     */
    override fun getPushEventsForAbo(aboId: String?) =
        query("SELECT * FROM push_event WHERE aboId IS ?", arrayOf(aboId), ::readPushEvent)

    /**
     * Sets one timestamp, or NULL, on every event of that abo through a freshly compiled
     * statement.
     */
    override fun updateTimestamp(id: String, timestamp: Timestamp?) {
        update("UPDATE push_event SET timestamp = ? WHERE aboId IS ?", timestamp?.toEpochMillis(), id)
    }

    /**
     * Ordered by id. Because observe passes true to createFlow, each re-read runs as a
     * transaction.
     */
    override fun observeRegionAbos() =
        observe("region_abo") { regionAbos("SELECT * FROM region_abo ORDER BY id") }

    override fun observeConnectionAbos() =
        observe("connection_abo") { connectionAbos("SELECT * FROM connection_abo ORDER BY id") }

    override fun observeIntervalAbos() =
        observe("interval_abo") { intervalAbos("SELECT * FROM interval_abo ORDER BY id") }

    override fun observeJourneyAbos() =
        observe("journey_abo") { journeyAbos("SELECT * FROM journey_abo ORDER BY id") }

    /**
     * Emits null while no row has that id.
     */
    override fun observeConnectionAbo(id: String) =
        observe("connection_abo") { getConnectionAbo(id) }

    override fun observeRegionAbo(id: String) =
        observe("region_abo") { getRegionAbo(id) }

    override fun observeIntervalAbo(id: String) =
        observe("interval_abo") { getIntervalAbo(id) }

    override fun observeJourneyAbo(id: String) =
        observe("journey_abo") { getJourneyAbo(id) }

    /** The abo and its events are read in one transaction, again whenever either table changes. */
    private fun <A : PushAbo, W> observeWithEvents(
        table: String, id: String, read: () -> A?, wrap: (A, ArrayList<PushEvent>) -> W
    ): Flow<W?> = observe(table, "push_event") {
        // Gives null when the abo is not found. Otherwise the abo is wrapped with a fresh list of
        // its events.
        inTransaction { read()?.let { wrap(it, ArrayList(getPushEventsForAbo(id))) } }
    }

    /**
     * Runs one extra events query per abo.
     */
    private fun <A : PushAbo, W : AboEventsBase> List<A>.withEvents(wrap: (A, ArrayList<PushEvent>) -> W): List<W> =
        map { wrap(it, ArrayList(getPushEventsForAbo(it.id))) }

    /** Selects the rows of [table] that have push events. */
    private fun withEvents(table: String) =
        "SELECT * FROM $table WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS $table.id))"

    /**
     * Builds one list of all abos that have events: connections first, then interval, journey and
     * region. It is rebuilt when any of the five tables changes.
     */
    override fun observeAboEvents(): Flow<List<AboEventsBase>> =
        observe("push_event", "connection_abo", "interval_abo", "journey_abo", "region_abo") {
            inTransaction {
                connectionAbos(withEvents("connection_abo")).withEvents(::ConnectionPushAboWithEvents) +
                    intervalAbos(withEvents("interval_abo")).withEvents(::IntervalAboWithEvents) +
                    journeyAbos(withEvents("journey_abo")).withEvents(::JourneyAboWithEvents) +
                    regionAbos(withEvents("region_abo")).withEvents(::RegionAboWithEvents)
            }
        }

    override fun observeConnectionAboWithEvents(id: String) =
        observeWithEvents("connection_abo", id, { getConnectionAbo(id) }, ::ConnectionPushAboWithEvents)

    override fun observeIntervalAboWithEvents(id: String) =
        observeWithEvents("interval_abo", id, { getIntervalAbo(id) }, ::IntervalAboWithEvents)

    override fun observeJourneyAboWithEvents(id: String) =
        observeWithEvents("journey_abo", id, { getJourneyAbo(id) }, ::JourneyAboWithEvents)

    override fun observeRegionAboWithEvents(id: String) =
        observeWithEvents("region_abo", id, { getRegionAbo(id) }, ::RegionAboWithEvents)

    /**
     * When there are no events, MAX yields a single NULL value.
     */
    override suspend fun getLatestEventTimestamp(id: String): Timestamp? {
        val query = RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM push_event WHERE aboId IS ?", 1)
        query.bindString(1, id)
        return CoroutinesRoom.execute(db, false, TimestampCalendarCallable(this, query)) as Timestamp?
    }

    /**
     * Ids come in SQLite's row order, with no sorting applied.
     */
    override fun getConnectionAboIds() = query("SELECT id FROM connection_abo", emptyArray()) { it.getString(0) }

    override fun getIntervalAboIds() = query("SELECT id FROM interval_abo", emptyArray()) { it.getString(0) }

    override fun getJourneyAboIds() = query("SELECT id FROM journey_abo", emptyArray()) { it.getString(0) }

    override fun getRegionAboIds() = query("SELECT id FROM region_abo", emptyArray()) { it.getString(0) }

    override fun getAllAboIds() = inTransaction { super.getAllAboIds() }

    override fun hasPushEvents() = exists("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)")

    /**
     * An event counts as invalid when it has no timestamp or when its timestamp is earlier than
     * its received time.
     */
    override fun hasInvalidPushEventTimestamps() =
        exists("SELECT EXISTS (SELECT id FROM push_event WHERE timestamp IS null OR timestamp < received LIMIT 1)")

    /**
     * Unlike observeAboEvents, these return only the abo rows, without their events attached.
     */
    override fun getConnectionAbosWithEvents() =
        observe("push_event", "connection_abo") { connectionAbos(withEvents("connection_abo")) }

    override fun getRegionAbosWithEvents() =
        observe("push_event", "region_abo") { regionAbos(withEvents("region_abo")) }

    override fun getIntervalAbosWithEvents() =
        observe("push_event", "interval_abo") { intervalAbos(withEvents("interval_abo")) }

    override fun getJourneyAbosWithEvents() =
        observe("push_event", "journey_abo") { journeyAbos(withEvents("journey_abo")) }

    /**
     * `IS` compares the whole list text, so only rows whose stored list equals the converted text
     * of channelIds exactly, with the same order and form, are deleted.
     */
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

    /**
     * The base's deletion across all kinds runs in a single transaction.
     */
    override fun deleteAbosByChannelIds(channelIds: List<String>) = inTransaction { super.deleteAbosByChannelIds(channelIds) }
}
