/*
 * Builds a PushEvent for every item of each filter that has a stored abo, appends the events to
 * the caller's list and saves the whole list through the repository.
 */
package ellazo

import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushRepository

internal suspend fun PushRepository.updateEvents(source: ResultSource, abos: List<PushAbo>, events: MutableList<PushEvent>) {
    for (id in source.getFilterNames()) {
        if (!dao.hasAbo(id)) {
            continue
        }

        val count = source.countItems(id)
        // For a count of 3, the indices 0, 1 and 2 are read.
        repeat(count) { index ->
            val receivedAt = source.getPlace(index, id)
            val message = source.getItemLabel(index, id)
            val event = PushEvent(id, receivedAt, message)

            // The timestamp is set only if some abo in the given list has this id.
            abos.forEach {
                if (it.id == id) {
                    event.timestamp = receivedAt
                }
            }

            events.add(event)
        }
    }

    save(events)
}
