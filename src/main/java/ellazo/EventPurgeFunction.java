/*
 * Purges events older than a cutoff from the given SQLiteDatabase. It first counts the doomed rows
 * per transport_name and hands those rows to a MessageCursorConsumer, then deletes them and
 * returns the deleted-row count.
 */
package ellazo;

import android.database.sqlite.SQLiteDatabase;

public final class EventPurgeFunction implements MessageStore.MessageListener {
    public final MessageStore store;
    public final long cutoffTimestamp;

    public EventPurgeFunction(MessageStore messageStore, long cutoffTimestamp) {
        this.store = messageStore;
        this.cutoffTimestamp = cutoffTimestamp;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        MessageStore messageStore = this.store;
        long cutoff = this.cutoffTimestamp;
        String[] selectionArgs = {String.valueOf(cutoff)};
        // Counting must come before the delete, or the query would find no rows. The comparison is
        // strict: with cutoff 1000, an event at 999 is counted and one at 1000 is kept.
        MessageStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs), new MessageCursorConsumer(messageStore));
        return database.delete("events", "timestamp_ms < ?", selectionArgs);
    }
}
