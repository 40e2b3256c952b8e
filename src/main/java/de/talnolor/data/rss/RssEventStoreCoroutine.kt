/*
 * Used as a flow body, it emits one RssEvent per item that the source reports for the channel's
 * push id, in index order. Each event combines values read from the source with the visit date
 * stored in the repository for that event's id.
 */
package de.talnolor.data.rss

import de.talnolor.utils.EncryptionUtils
import ellazo.ResultSource
import kotlinx.coroutines.flow.FlowCollector

class RssEventStoreCoroutine(
    private val source: ResultSource,
    private val channel: RssChannel,
    private val repository: RssRepository
) : suspend (FlowCollector<RssEvent>) -> Unit {

    override suspend fun invoke(scope: FlowCollector<RssEvent>) {
        val pushServiceId = channel.pushId
        val count = source.countItems(pushServiceId)

        for (index in 0 until count) {
            val pushId = channel.pushId
            val channelId = channel.id

            val message = source.getItemLabel(index, pushId)
            // The id is the MD5 of the label, so events with identical labels share an id and a
            // visit date.
            val id = EncryptionUtils.md5(message)

            val creationDate = source.getPlace(index, pushId)
            val publicationDate = source.getPlaceByLocation(index, pushId)

            val readDate = repository.dao.getEventVisitDate(id)

            val event = RssEvent(id, message, creationDate, publicationDate, readDate, pushId, channelId)

            scope.emit(event)
        }
    }
}
