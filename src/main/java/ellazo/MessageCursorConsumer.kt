/*
 * Two small callback adapters. One walks a cursor and records each row as a dropped event with
 * reason MESSAGE_TOO_OLD. The other forwards a permission map to the settings screen's
 * take-me-there controller.
 */
package ellazo

import android.database.Cursor

class MessageCursorConsumer(private val eventStore: EventStore) : EventStore.Function<Cursor, Any?> {
    override fun apply(cursor: Cursor): Any? {
        while(cursor.moveToNext()) {
            // Column 0 is read as the id and column 1 as the text, so the query must select them
            // in that order.
            val messageId = cursor.getInt(0)
            val text = cursor.getString(1)
            eventStore.recordDroppedEvents(messageId, DroppedEvent.Reason.MESSAGE_TOO_OLD, text)
        }
        // Nothing is returned; the work is done on the event store.
        return null
    }
}
class MapConsumer(private val obj: SettingsScreen) : DataCallback<Map<String?, Int?>?> {
    override fun onReady(it: Map<String?, Int?>?) {
        obj.takeMeThereController().onPermissionResult(it!!)
    }
}
