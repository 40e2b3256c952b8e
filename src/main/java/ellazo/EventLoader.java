/*
 * Loads a batch of stored events for a place filter inside a database callback and attaches their
 * metadata. It first loads events of the filter's own type, then tops up with events of the other
 * types under the same name and extras, and stops once the batch size is reached. All loaded ids
 * then go into one event_metadata query, and each event with metadata rows is rebuilt in place, so
 * the returned list keeps load order.
 */
package ellazo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class EventLoader implements MessageStore.MessageListener {
    public final PlaceInfo filter;
    public final MessageStore repository;

    public EventLoader(MessageStore repository, PlaceInfo token) {
        this.repository = repository;
        this.filter = token;
    }

    @Override
    public final Object apply(Object object) {
        SQLiteDatabase db = (SQLiteDatabase) object;
        StoreConfig limits = repository.config;


        ArrayList<DepartureInfo> result = repository.loadEvents(db, filter, limits.getLoadBatchSize());

        // fill the remaining capacity with events of the other types
        for (EventType eventType : EventType.values()) {
            if (eventType == filter.getEventType()) {
                continue;
            }

            // Example: batch size 50 with 42 events already loaded gives rest 8, so this type is
            // requested with a limit of 8; once rest reaches zero the remaining types are skipped.
            int rest = limits.getLoadBatchSize() - result.size();
            if (rest <= 0) {
                break;
            }

            PlaceInfoValue.Builder builder = PlaceInfo.builder();
            builder.setName(filter.getName());
            builder.setEventType(eventType);
            builder.extras = filter.getExtras();
            List<DepartureInfo> moreEvents = repository.loadEvents(db, builder.build(), rest);
            result.addAll(moreEvents);
        }

        HashMap<Long, Set<MessageStore.MetadataEntry>> data = new HashMap<>();

        // The id of each loaded event is its durationMillis() value; three events with ids 4, 7
        // and 9 give the clause event_id IN (4,7,9).
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i = 0; i < result.size(); i++) {
            query.append(result.get(i).durationMillis());
            if (i < result.size() - 1) {
                query.append(',');
            }
        }
        query.append(')');

        Cursor cursor = db.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                query.toString(),
                null,
                null,
                null,
                null
        );

        // The collector groups the metadata rows by event id into data, so each event's entries
        // can be looked up with one map access.
        MessageStore.readCursor(cursor, new MetadataCollector(data));

        ListIterator<DepartureInfo> iterator = result.listIterator();
        while (iterator.hasNext()) {
            DepartureInfo current = iterator.next();
            // Events that have no metadata rows are left as they are.
            if (!data.containsKey(current.durationMillis())) {
                continue;
            }

            EventRecord.Builder metadataBuilder = current.departure().toBuilder();
            Set<MessageStore.MetadataEntry> metadata = data.get(current.durationMillis());

            for (MessageStore.MetadataEntry entry : metadata) {
                metadataBuilder.addMetadata(entry.name, entry.value);
            }

            // Setting through the list iterator replaces the element in place, so order and size
            // stay unchanged; the rebuilt record keeps the original fields and adds the metadata
            // entries.
            iterator.set(new SimpleDepartureInfo(current.durationMillis(), current.place(), metadataBuilder.build()));
        }

        return result;
    }
}
