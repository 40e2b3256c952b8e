/*
 * Persists connection history through ConnectionHistoryStore, keyed by checksum, with role bits
 * deciding which storage holds each item. expireItems flags items as expired two hours after
 * arrival; getItems runs it first, and ExpireUpdateLiveData reschedules it on a Handler while the
 * list is observed. Flagged items are reported to the base repository as expired once the
 * configured age is reached. Every change goes through createMutableConnectionItem, which copies
 * the old item's fields so role bits, favorite status and timestamps survive.
 */
package de.talnolor.data.history;

import android.os.Handler;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.DateTimeUtils;

import ellazo.ChecksumUtil;
import ellazo.Connection;
import ellazo.RequestParams2;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ConnectionHistoryRepository extends PersistedHistoryRepository<Connection> {

    public ConnectionHistoryRepository() {
        super(new ConnectionHistoryStore());
    }

    @Override
    public final MutableLiveData<List<HistoryItem<Connection>>> createLiveData() {
        return new ExpireUpdateLiveData();
    }

    @Override
    public final String getKey(Connection data) {
        // A connection is kept under its checksum, which names it in every answer (an answer's ids
        // only count its own connections); a connection without one maps to the empty key.
        return data.getChecksum() != null ? data.getChecksum() : "";
    }

    @Override
    public final MutableHistoryItem<Connection> createMutableItem(Connection data, HistoryItem<Connection> oldItem) {
        return createMutableConnectionItem(data, oldItem);
    }

    @Override
    public final boolean isExpired(HistoryItem<Connection> item) {
        // Only items already flagged expired qualify. They count as expired once the minutes
        // between now and arrival reach STORED_CONNECTIONS_DELETE_AFTER, which defaults to 43200
        // (30 days).
        if (item instanceof ConnectionHistoryItem && ((ConnectionHistoryItem) item).isExpired()) {
            int deleteExpiredAfter = MainConfig.instance.getInt("STORED_CONNECTIONS_DELETE_AFTER", 43200);

            Connection con = item.getData();
            Timestamp arrivalTime = ChecksumUtil.getArrivalTime(con);

            long expiredBefore = new Timestamp().minutesBetween(arrivalTime);

            return (int) expiredBefore >= deleteExpiredAfter;
        } else {
            return false;
        }
    }

    @Override
    public synchronized List<HistoryItem<Connection>> getItems() {
        // Runs expiry first so callers see up-to-date expired flags.
        expireItems();
        return super.getItems();
    }

    public final synchronized void removeRoles(Connection connection, int roles) {
        // Only stored mutable connection items are changed; anything else is ignored.
        HistoryItem<Connection> historyEntry = getItem(connection);
        if (!(historyEntry instanceof MutableConnectionHistoryItem)) {
            return;
        }
        MutableConnectionHistoryItem conItem = createMutableConnectionItem(historyEntry.getData(), historyEntry);
        conItem.roles &= ~roles; // clear the given roles

        // For example, roles 3 (active and saved) minus 1 leaves 2, and the item is stored again;
        // removing 2 from 2 leaves 0, and the item is deleted.
        if (conItem.getRoles() == 0) {
            super.delete(connection);
        } else {
            storeItemIfAccepted(conItem);
        }
    }

    public final long expireItems() {
        long minTime = DateTimeUtils.getCurrentTimeMillis();
        long nextExpiryTime = -1;
        // Iterates super.getItems() because this class's getItems calls expireItems, which would
        // recurse.
        for (HistoryItem<Connection> mutableItem : super.getItems()) {
            MutableConnectionHistoryItem mutableConItem = (MutableConnectionHistoryItem) mutableItem;

            if (mutableConItem.isExpired()) {
                continue;
            }

            Timestamp arrival = ChecksumUtil.getArrivalTime(mutableConItem.getData());
            long expiryTime = arrival.toEpochMillis() + 7200000 /* 2h */;

            // For example, arrival at 10:00 gives an expiry of 12:00. At 12:00 or later the item
            // is copied with expired set and stored; before then, 12:00 competes for the earliest
            // pending expiry. Returns -1 when nothing is left to expire.
            if (expiryTime <= minTime) {
                MutableConnectionHistoryItem conItem = createMutableConnectionItem(mutableConItem.getData(), mutableConItem);
                conItem.expired = true; /* set expired-flag */
                storeItemIfAccepted(conItem);
            } else if (nextExpiryTime == -1 || expiryTime <= nextExpiryTime) {
                nextExpiryTime = expiryTime;
            }
        }
        return nextExpiryTime;
    }

    public static MutableConnectionHistoryItem createMutableConnectionItem(Connection connection, HistoryItem<Connection> oldItemHint) {
        MutableConnectionHistoryItem newItem = new MutableConnectionHistoryItem(connection, connection.getChecksum() != null ? connection.getChecksum() : "");
        // Without a ConnectionHistoryItem hint the new item keeps its constructor defaults. With
        // one, request, timestamp, flag, MRU time and favorite are copied, and roles are OR-ed in
        // so existing bits stay.
        if (oldItemHint instanceof ConnectionHistoryItem) {
            ConnectionHistoryItem oldConItem = (ConnectionHistoryItem) oldItemHint;
            newItem.request = oldConItem.getRequest();
            newItem.requestTimestamp = oldConItem.getRequestTimestamp();
            newItem.expired = oldConItem.isExpired();
            newItem.roles |= oldConItem.getRoles();

            newItem.setMruTimestamp(oldItemHint.getMruTimestamp())
                    .setFavorite(oldItemHint.isFavorite());
        }
        return newItem;
    }

    /**
     * Immutable bundle of a connection, the request that produced it and a timestamp;
     * ActiveConnectionRepository.put receives it.
     */
    public static class ConnectionData {
        public final RequestParams2 request;
        public final Connection connection;
        public final Timestamp time;

        public ConnectionData(RequestParams2 request, Connection connection, Timestamp time) {
            this.request = request;
            this.connection = connection;
            this.time = time;
        }

        public Connection getConnection() {
            return connection;
        }

        public RequestParams2 getRequest() {
            return request;
        }

        public Timestamp getTime() {
            return time;
        }
    }

    public class ExpireUpdateLiveData extends MutableLiveData<List<HistoryItem<Connection>>> {
        public Handler handler;

        /**
         * Runs expiry and, if a future expiry remains, reposts itself for that moment, so the list
         * is refreshed while it is observed.
         */
        public final Runnable expireRunnable = new Runnable() {
            @Override
            public void run() {
                long nextExpiryTime = expireItems();
                if (nextExpiryTime > 0) {
                    long delay = nextExpiryTime - DateTimeUtils.getCurrentTimeMillis();
                    handler.postDelayed(this, delay);
                }
            }
        };

        @Override
        public final void onActive() {
            // The handler exists only between onActive and onInactive, and the runnable and
            // setValue use it only in that window.
            handler = new Handler();
            expireRunnable.run();
        }

        @Override
        public final void onInactive() {
            handler.removeCallbacks(expireRunnable);
            handler = null;
        }

        @Override
        public void setValue(List<HistoryItem<Connection>> value) {
            super.setValue(value);

            // New values restart the schedule so the next expiry matches the new list; without
            // observers there is no handler to use.
            if (hasActiveObservers()) {
                handler.removeCallbacks(expireRunnable);
                expireRunnable.run();
            }
        }
    }
}
