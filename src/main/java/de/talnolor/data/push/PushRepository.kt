/*
 * Looks up, saves and pauses push subscriptions through the injected dao, matching a Connection to
 * a subscription by two checksums plus a weekday pattern. Writes such as channel removal, event
 * saving and abo inserts run under one coroutine Mutex so they cannot interleave, while reads go
 * straight to the dao unlocked. The companion's instance must be assigned before
 * setSubscriptionPaused runs, since it reads and saves through it.
 */
package de.talnolor.data.push

import android.content.Context
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.PushAbo
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
import de.talnolor.data.Timestamp
import ellazo.ChecksumUtil
import ellazo.Connection
import ellazo.PushAboRepository
import kotlinx.coroutines.sync.withLock

class PushRepository(internal val dao: PushAboRepository) {
    /**
     * The Mutex is not reentrant, so a locked method here must not call another locked method.
     */
    private val mutex = kotlinx.coroutines.sync.Mutex()

    fun findAbo(id: String): PushAbo? {
        return dao.getConnectionAboByIdOrNull(id)
    }

    fun getAboForConnection(connection: Connection): ConnectionPushAbo? {
        val fromId = ChecksumUtil.computeChecksum(connection, ConnectionChecksumType.NORMAL)
        val viaId = ChecksumUtil.computeChecksum(connection, ConnectionChecksumType.ANYDAY)
        // Lookup matches on the connection's checksums and the single-weekday pattern, not the full date.
        val pattern = buildPattern(connection)
        return dao.getConnectionAboByChecksum(fromId, viaId, pattern)
    }

    fun isSubscribed(connection: Connection): Boolean {
        val fromId = ChecksumUtil.computeChecksum(connection, ConnectionChecksumType.NORMAL)
        val viaId = ChecksumUtil.computeChecksum(connection, ConnectionChecksumType.ANYDAY)
        val pattern = buildPattern(connection)
        return dao.hasMatchingConnectionAbo(fromId, viaId, pattern)
    }

    suspend fun removeChannelFromAllAbos(pushId: String) {
        // The channel leaves every abo under the lock, so concurrent edits cannot overwrite each
        // other.
        mutex.withLock {
            dao.removePushAboChannel(pushId)
        }
    }

    suspend fun save(events: List<PushEvent>) {
        mutex.withLock {
            events.forEach { event ->
                if (event.timestamp == null) {
                    // A missing timestamp is filled with the latest stored one for that abo, read
                    // before the deletes below run.
                    event.timestamp = dao.getLatestEventTimestamp(event.aboId)
                }
            }
            // Each distinct abo's old events are deleted once, so the inserted list replaces them
            // rather than adding to them.
            events.map { it.aboId }.distinct().forEach { dao.deletePushEvents(it) }
            dao.insertPushEvents(events)
        }
    }

    suspend fun saveAll(data: List<PushAbo>) {
        mutex.withLock {
            data.forEach { abo ->
                dao.insertAbo(abo)
            }
        }
    }

    companion object {
        @Volatile
        @JvmStatic
        lateinit var instance: PushRepository

        /**
         * Pauses the stored subscription [aboId] until the end of today, or with [paused] false
         * resumes it; an unknown id changes nothing.
         */
        @JvmStatic
        suspend fun setSubscriptionPaused(context: Context, aboId: String, paused: Boolean) {
            val abo = instance.findAbo(aboId) ?: return
            // The limit is today's Timestamp with time 0, moved forward one day; resuming clears
            // it to null.
            abo.pauseLimit = if (paused) Timestamp().withTime(0).apply { addDays(1) } else null
            instance.saveAll(listOf(abo))
        }

        // Seven-character weekday pattern with '1' at the connection's weekday and '_' elsewhere
        private fun buildPattern(connection: Connection): String {
            // A null departureDate throws here.
            val revWeekDay = connection.departureDate!!.daysSince1980()
            // For example, 10 days gives 3 and the pattern "___1___"; a negative count leaves
            // every position '_'.
            val day = revWeekDay % 7
            val buf = StringBuilder(7)
            for (i in 0..6) {
                buf.append(if (i == day) '1' else '_')
            }
            return buf.toString()
        }
    }
}
