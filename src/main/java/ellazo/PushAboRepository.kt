/*
 * Declares the storage contract for push abos: lookups by id or channel, suspend writes and
 * deletes, and DataStream observers for abos, channels and events. A nested helper builds one list
 * for a channel by calling four per-source queries in sequence and joining their results.
 */
package ellazo

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushAboStatus

interface PushAboRepositoryInterface {
    fun getAbosForChannel(channel: String): ArrayList<*>

    fun getPushAbo(aboId: String): PushAbo?

    suspend fun saveAll(objects: List<*>): Any?

    fun observeAbo(aboId: String): DataStream

    /**
     * Suspends and returns a one-shot collection, whereas observeIntervalAbos returns a stream.
     */
    suspend fun getIntervalAbos(channel: String): Collection<*>

    fun observeEvents(aboId: String): DataStream

    suspend fun updateAll(abos: ArrayList<*>): Any?

    fun hasPushEvents(): Boolean

    fun hasDuplicateConnectionAbo(first: String, second: String, third: String): Boolean

    suspend fun insertAbo(abo: PushAbo): Any?

    fun removeChannel(aliasName: String)

    fun getAllAbos(): ArrayList<*>

    fun observeAllAbos(): DataStream

    fun clearAll()

    fun findConnectionAbo(first: String, second: String, third: String): ConnectionPushAbo?

    fun hasAbo(aboId: String): Boolean

    fun hasEquivalentConnectionAbo(first: String, second: String, third: String, fourth: String): Boolean

    fun observeChannels(): DataStream

    fun observePushEvents(): DataStream

    fun getEventStream(): EventStream

    fun observeAbosForChannel(channel: String): DataStream

    fun getAbos(channel: String, aboId: String): ArrayList<*>

    fun observeIntervalAbos(): DataStream

    fun updateStatus(aboId: String, status: PushAboStatus)

    fun hasAnyPushAbo(): Boolean

    suspend fun deleteAbo(aboId: String): Any?

    fun observeEventsForChannel(channel: String): DataStream

    fun markAbos(channel: String)

    suspend fun getConnectionAbos(channel: String): Collection<*>

    suspend fun getJourneyAbos(channel: String): Collection<*>

    suspend fun removeAbo(abo: PushAbo)

    fun hasInvalidPushEventTimestamps(): Boolean

    suspend fun refreshAbo(aboId: String): Any?

    fun removeAboById(aboId: String)

    fun reset()

    fun putIntervalAbos(abos: ArrayList<*>)

    /**
     * The helper takes the concrete PushAboRepositoryImpl instead of this interface because
     * getRegionAbos is not declared here.
     */
    class PushAboRepositoryHelper {
        companion object {

            /**
             * Collects the abos of all sources for the given channel into one list.
             */
            @JvmStatic
            suspend fun collectAllAbos(
                repository: PushAboRepositoryImpl,
                channel: String
            ): List<Any?> {
                // List plus joins left to right, so region abos come first, then connection,
                // interval and journey abos. Each suspend call finishes before the next one
                // starts, and an empty source adds nothing.
                return repository.getRegionAbos(channel) +
                    repository.getConnectionAbos(channel) +
                    repository.getIntervalAbos(channel) +
                    repository.getJourneyAbos(channel)
            }
        }
    }
}
