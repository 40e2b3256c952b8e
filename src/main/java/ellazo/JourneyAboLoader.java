/*
 * Runs a stored query inside a database transaction and turns each result row into a
 * JourneyPushAbo paired with its push events. The cursor is read twice: the first pass collects
 * every row key into a map of empty lists, store.loadPushEventsByAbo then works on that map, and
 * the second pass, after a rewind, builds the abo objects and attaches the list found for each
 * key. The transaction is marked successful only after every row has been mapped, and it is ended
 * in an outer finally after the cursor is closed. The held query is released when the loader is
 * finalized.
 */
package ellazo;

import android.database.Cursor;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushEvent;
import de.talnolor.data.Timestamp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads journey push abos together with their push events from the database
 */
public final class JourneyAboLoader implements Callable<List<JourneyAboWithEvents>> {

    /**
     * Query run by every call(); it is kept for the loader's lifetime and released in finalize().
     */
    public final AboQuery query;
    /**
     * Source of the database handle (__db) and of the event loading step used by call().
     */
    public final PushAboDao store;

    public JourneyAboLoader(PushAboDao store, AboQuery query) {
        this.store = store;
        this.query = query;
    }

    /**
     * Returns one JourneyAboWithEvents per cursor row, in cursor order; an exception from any step
     * propagates, and no partial list is returned.
     */
    @Override
    public final List<JourneyAboWithEvents> call() {
        final List<JourneyAboWithEvents> _result;
        // The abo rows and the events loaded through loadPushEventsByAbo are both read inside this
        // one transaction.
        store.__db.beginTransaction();
        try {
            final Cursor _cursor = RoomQueries.query(store.__db, this.query, true);
            try {
                // Column positions are looked up by name once, before any row is read, so both
                // loops below read each row by index.
                final int _cursorIndexOfJourney = CoroutineUtils.columnIndexOf(_cursor, "journey");
                final int _cursorIndexOfId = CoroutineUtils.columnIndexOf(_cursor, "");
                final int _cursorIndexOfJourneyDepartureLocation = CoroutineUtils.columnIndexOf(_cursor, "journeyDepartureLocation");
                final int _cursorIndexOfJourneyArrivalLocation = CoroutineUtils.columnIndexOf(_cursor, "journeyArrivalLocation");
                final int _cursorIndexOfJourneyDepartureTime = CoroutineUtils.columnIndexOf(_cursor, "journeyDepartureTime");
                final int _cursorIndexOfJourneyArrivalTime = CoroutineUtils.columnIndexOf(_cursor, "journeyArrivalTime");
                final int _cursorIndexOfStatus = CoroutineUtils.columnIndexOf(_cursor, "status");
                final int _cursorIndexOfSelectedWeekdays = CoroutineUtils.columnIndexOf(_cursor, "selectedWeekdays");
                final int _cursorIndexOfPartDescription = CoroutineUtils.columnIndexOf(_cursor, "partDescription");
                final int _cursorIndexOfMonitorFlags = CoroutineUtils.columnIndexOf(_cursor, "monitorFlags");
                final int _cursorIndexOfEndDate = CoroutineUtils.columnIndexOf(_cursor, "endDate");
                final int _cursorIndexOfSubscribedChannelIds = CoroutineUtils.columnIndexOf(_cursor, "subscribedChannelIds");
                final int _cursorIndexOfNoSound = CoroutineUtils.columnIndexOf(_cursor, "noSound");
                final int _cursorIndexOfPauseLimit = CoroutineUtils.columnIndexOf(_cursor, "pauseLimit");
                final int _cursorIndexOfNotifyDepartureWithoutRTMin = CoroutineUtils.columnIndexOf(_cursor, "notifyDepartureWithoutRTMin");
                final int _cursorIndexOfNotifyLeadTime = CoroutineUtils.columnIndexOf(_cursor, "notifyLeadTime");
                final int _cursorIndexOfNotifyInitialDelay = CoroutineUtils.columnIndexOf(_cursor, "notifyInitialDelay");
                // Maps each row key to the list that will hold that abo's push events.
                final CompactArrayMap<String, ArrayList<PushEvent>> _collectionUnderLimitMinSdk = new CompactArrayMap<String, ArrayList<PushEvent>>();
                // First pass only registers keys; no abo objects are built yet.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfId);
                    // A repeated key reuses its existing list, so the map holds one entry per
                    // distinct key; for rows with keys a, b, a it ends with two entries.
                    ArrayList<PushEvent> _collectionItem = _collectionUnderLimitMinSdk.getOrDefault(_tmpKey, null);
                    if (_collectionItem == null) {
                        _collectionItem = new ArrayList<PushEvent>();
                        _collectionUnderLimitMinSdk.put(_tmpKey, _collectionItem);
                    }
                }
                // Rewinds to before the first row; without this the second moveToNext loop would
                // start past the end and build nothing.
                _cursor.moveToPosition(-1);
                // The events the second pass attaches are read back from this map after the call,
                // so this must run between the two passes.
                store.loadPushEventsByAbo(_collectionUnderLimitMinSdk);
                // Presized to the row count, since the second pass adds exactly one entry per row.
                final List<JourneyAboWithEvents> _result_1 = new ArrayList<JourneyAboWithEvents>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final JourneyPushAbo _item;
                    final String _tmp;
                    // SQL NULL is turned into a Java null before conversion, leaving
                    // ConnectionConverters to decide what a missing journey becomes.
                    if (_cursor.isNull(_cursorIndexOfJourney)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfJourney);
                    }
                    final Journey _tmp_1 = ConnectionConverters.journeyFromString(_tmp);
                    // The journey is the only value passed to the constructor; every other column
                    // is applied afterwards through setters.
                    _item = new JourneyPushAbo(_tmp_1);
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfJourneyDepartureLocation)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfJourneyDepartureLocation);
                    }
                    // Locations are stored as text and rebuilt by the same converter for departure
                    // and arrival.
                    final de.talnolor.data.Location _tmp_3 = ConnectionConverters.locationFromString(_tmp_2);
                    _item.setJourneyDepartureLocation(_tmp_3);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfJourneyArrivalLocation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfJourneyArrivalLocation);
                    }
                    final de.talnolor.data.Location _tmp_5 = ConnectionConverters.locationFromString(_tmp_4);
                    _item.setJourneyArrivalLocation(_tmp_5);
                    final Long _tmp_6;
                    // Time columns are stored as nullable longs; a NULL column reaches
                    // myCalendarFromTimestamp as null rather than 0.
                    if (_cursor.isNull(_cursorIndexOfJourneyDepartureTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getLong(_cursorIndexOfJourneyDepartureTime);
                    }
                    final Timestamp _tmp_7 = ConnectionConverters.myCalendarFromTimestamp(_tmp_6);
                    _item.setJourneyDepartureTime(_tmp_7);
                    final Long _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfJourneyArrivalTime)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getLong(_cursorIndexOfJourneyArrivalTime);
                    }
                    final Timestamp _tmp_9 = ConnectionConverters.myCalendarFromTimestamp(_tmp_8);
                    _item.setJourneyArrivalTime(_tmp_9);
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // The status is stored as text and mapped to JourneyAboStatus by
                    // AboConverters.
                    final JourneyAboStatus _tmp_11 = AboConverters.statusFromString(_tmp_10);
                    _item.setStatus(_tmp_11);
                    final String _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getString(_cursorIndexOfSelectedWeekdays);
                    }
                    // Weekday selection is stored as one string and expanded into a boolean array
                    // by the converter.
                    final boolean[] _tmp_13 = AboConverters.weekdaysFromString(_tmp_12);
                    _item.setSelectedWeekdays(_tmp_13);
                    final String _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _cursor.getString(_cursorIndexOfPartDescription);
                    }
                    _item.setPartDescription(_tmp_14);
                    final String _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getString(_cursorIndexOfMonitorFlags);
                    }
                    // Monitor flags and, below, subscribed channel ids share one text encoding
                    // decoded by stringListFromString.
                    final List<String> _tmp_16 = AboConverters.stringListFromString(_tmp_15);
                    _item.setMonitorFlags(_tmp_16);
                    final Long _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfEndDate)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _cursor.getLong(_cursorIndexOfEndDate);
                    }
                    final Timestamp _tmp_18 = ConnectionConverters.myCalendarFromTimestamp(_tmp_17);
                    _item.setEndDate(_tmp_18);
                    final String _tmp_19;
                    if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _cursor.getString(_cursorIndexOfSubscribedChannelIds);
                    }
                    final List<String> _tmp_20 = AboConverters.stringListFromString(_tmp_19);
                    _item.setSubscribedChannelIds(_tmp_20);
                    final boolean _tmp_21;
                    // The flag is stored as an integer; any nonzero value reads as true, so 1 and
                    // 2 both give true.
                    _tmp_21 = _cursor.getInt(_cursorIndexOfNoSound) != 0;
                    _item.setNoSound(_tmp_21);
                    final Long _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _cursor.getLong(_cursorIndexOfPauseLimit);
                    }
                    final Timestamp _tmp_23 = ConnectionConverters.myCalendarFromTimestamp(_tmp_22);
                    _item.setPauseLimit(_tmp_23);
                    final int _tmp_24;
                    // These three settings are primitive ints and are read directly, without the
                    // null checks used for the nullable columns above.
                    _tmp_24 = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin);
                    _item.setNotifyDepartureWithoutRTMin(_tmp_24);
                    final int _tmp_25;
                    _tmp_25 = _cursor.getInt(_cursorIndexOfNotifyLeadTime);
                    _item.setNotifyLeadTime(_tmp_25);
                    final int _tmp_26;
                    _tmp_26 = _cursor.getInt(_cursorIndexOfNotifyInitialDelay);
                    _item.setNotifyInitialDelay(_tmp_26);
                    final ArrayList<PushEvent> _tmpEventsCollection;
                    final String _tmpKey_1;
                    // The key is read the same way as in the first pass, so it matches the map
                    // entry created there.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    final ArrayList<PushEvent> _collectionItem_1 = _collectionUnderLimitMinSdk.getOrDefault(_tmpKey_1, null);
                    // Falls back to a new empty list when the key has no entry, so every result
                    // carries a non-null events list; rows sharing a key share one list instance.
                    if (_collectionItem_1 != null) {
                        _tmpEventsCollection = _collectionItem_1;
                    } else {
                        _tmpEventsCollection = new ArrayList<PushEvent>();
                    }
                    final JourneyAboWithEvents _item_1 = new JourneyAboWithEvents(_item, _tmpEventsCollection);
                    _result_1.add(_item_1);
                }
                _result = _result_1;
                // Reached only after every row has been mapped; if anything above throws, the
                // transaction is never marked successful, and endTransaction rolls it back.
                store.__db.setTransactionSuccessful();
            } finally {
                // The cursor is closed before the transaction ends because this finally is nested
                // inside the one that ends it.
                _cursor.close();
            }
        } finally {
            // Runs on both success and failure, so every beginTransaction above is matched by
            // exactly one endTransaction.
            store.__db.endTransaction();
        }
        // Assigned only on the success path, since any earlier exception leaves the method before
        // this point.
        return _result;
    }

    /**
     * Ties the release of the query to garbage collection of the loader rather than to the end of
     * call(), so repeated call() invocations reuse the same query.
     */
    @Override
    public final void finalize() {
        query.release();
    }

}
