/*
 * Implements the RSS data access interface over a Room database holding channel, item and event
 * tables. Each blocking write acquires a shared statement or adapter, runs it inside a transaction
 * that is marked successful only after the statement returns, and releases it in finally. Reads
 * either query synchronously through a cursor, or hand a bound RoomSQLiteQuery to a callable that
 * Room runs as a suspending call or re-runs as a Flow or LiveData when the listed tables change.
 * Relations load in two steps: channels are read first, then fillItemsByChannel and
 * fillEventsByChannel fetch the child rows with one IN query per up to 999 channel ids and append
 * them to per-channel lists.
 */
package ellazo;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.talnolor.data.Timestamp;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.data.rss.RssEvent;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RssChannelDao implements RssDao {
    /**
     * The database on which every statement, adapter and query of this DAO runs, and on which
     * transactions are begun and ended.
     */
    public final RoomDatabase database;
    public final ChannelInsertAdapter channelInsertAdapter;
    public final ItemInsertAdapter itemInsertAdapter;
    public final EventInsertAdapter eventInsertAdapter;
    public final ItemReplaceAdapter itemReplaceAdapter;
    public final ItemImageUpdateQuery updateChannelIconQuery;
    public final ChannelPushIdUpdateQuery channelPushIdUpdateQuery;
    public final ItemReadDateUpdateQuery itemReadDateUpdateQuery;
    public final ChannelImageUpdateQuery updateChannelIconStatement;
    public final ChannelPushIdClearQuery channelPushDeleteQuery;
    public final UpdateItemReadDateQuery updateItemReadDateStatement;
    public final UpdateEventVisitDateQuery updateEventVisitDateStatement;
    public final DeleteAllEventsQuery deleteAllEventsStatement;
    public final DeleteEventsByChannelQuery deleteEventsByChannelStatement;

    /**
     * Each shared statement and adapter is created once here against the same database. The
     * methods below reuse them through acquire and release instead of building a new statement on
     * every call.
     */
    public RssChannelDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.channelInsertAdapter = new ChannelInsertAdapter(roomDatabase);
        this.itemInsertAdapter = new ItemInsertAdapter(roomDatabase);
        this.eventInsertAdapter = new EventInsertAdapter(roomDatabase);
        this.itemReplaceAdapter = new ItemReplaceAdapter(roomDatabase);
        this.updateChannelIconQuery = new ItemImageUpdateQuery(roomDatabase);
        this.channelPushIdUpdateQuery = new ChannelPushIdUpdateQuery(roomDatabase);
        this.itemReadDateUpdateQuery = new ItemReadDateUpdateQuery(roomDatabase);
        this.updateChannelIconStatement = new ChannelImageUpdateQuery(roomDatabase);
        this.channelPushDeleteQuery = new ChannelPushIdClearQuery(roomDatabase);
        this.updateItemReadDateStatement = new UpdateItemReadDateQuery(roomDatabase);
        this.updateEventVisitDateStatement = new UpdateEventVisitDateQuery(roomDatabase);
        this.deleteAllEventsStatement = new DeleteAllEventsQuery(roomDatabase);
        this.deleteEventsByChannelStatement = new DeleteEventsByChannelQuery(roomDatabase);
    }

    /**
     * Emits the channels that have a non-empty pushId and re-runs whenever the event, item or
     * channel table changes. The true flag makes Room run the callable inside a transaction.
     */
    @Override
    public Flow getPushChannels() {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0", 0);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"event", "item", "channel"}, new GetPushChannelsCallable(this, aboQueryAcquire));
    }

    /**
     * LiveData over the same push-channel query. It observes only the item and channel tables, so
     * a change to events alone does not refresh it.
     */
    @Override
    public LiveData getPushChannelsFlow() {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"item", "channel"}, true, new PushChannelsFlowCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0", 0)));
    }

    /**
     * One-shot form of the push-channel query, run as a suspending call with a CancellationSignal
     * so that cancelling the coroutine can abort the query.
     */
    @Override
    public Object getPushChannelsOnce(Continuation continuation) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new GetPushChannelsOnceCallable(this, aboQueryAcquire), continuation);
    }

    /**
     * Returns the id of the first channel with the given pushId. It returns null when no row
     * matches or when the matching row's id is NULL.
     */
    @Override
    public String getIdByPushId(String str) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT id FROM channel WHERE pushId = ? LIMIT 1", 1);
        if (str == null) {
            aboQueryAcquire.bindNull(1);
        } else {
            aboQueryAcquire.bindString(1, str);
        }
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        try {
            String string = (!cursorQuery.moveToFirst() || cursorQuery.isNull(0)) ? null : cursorQuery.getString(0);
            return string;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed on return
            // and on exception. Once release hands the RoomSQLiteQuery back to Room, it must not
            // be used again.
            cursorQuery.close();
            aboQueryAcquire.release();
        }
    }

    @Override
    public boolean hasPushChannels() {
        // EXISTS yields one row holding 0 or 1, so the result is true only when at least one
        // channel has a non-empty pushId. The moveToFirst guard leaves false if no row comes back.
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0 LIMIT 1)", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        boolean z = false;
        try {
            if (cursorQuery.moveToFirst()) {
                if (cursorQuery.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            cursorQuery.close();
            aboQueryAcquire.release();
        }
    }

    /**
     * Inserts or replaces one channel through the insertion adapter and returns the row id from
     * executeInsert. The adapter's statement is released in the inner finally before the
     * transaction ends. setTransactionSuccessful is reached only if the insert did not throw, so a
     * failure rolls the transaction back.
     */
    @Override
    public long insertChannel(RssChannel channel) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long rowId;
        try {
            ChannelInsertAdapter adapter = this.channelInsertAdapter;
            SupportSQLiteStatement sqlStatementAcquire = adapter.acquire();
            try {
                adapter.bind(sqlStatementAcquire, channel);
                rowId = sqlStatementAcquire.executeInsert();
            } finally {
                adapter.release(sqlStatementAcquire);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Binds the blob as parameter 1 and str as parameter 2, which must match the placeholder order
     * of the statement behind updateChannelIconStatement. A null blob is stored as NULL.
     */
    @Override
    public void updateChannelIcon(String str, byte[] bArr) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqlStatementAcquire = this.updateChannelIconStatement.acquire();
        if (bArr == null) {
            sqlStatementAcquire.bindNull(1);
        } else {
            sqlStatementAcquire.bindBlob(1, bArr);
        }
        if (str == null) {
            sqlStatementAcquire.bindNull(2);
        } else {
            sqlStatementAcquire.bindString(2, str);
        }
        // Binding happens before the transaction. The statement is released after endTransaction
        // in the same finally, so it goes back whether or not the update fails.
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateChannelIconStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Same pattern as updateChannelIcon, but through the ItemImageUpdateQuery held in
     * updateChannelIconQuery: the blob is parameter 1 and the key is parameter 2.
     */
    @Override
    public void updateItemImage(String str, byte[] bArr) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqlStatementAcquire = this.updateChannelIconQuery.acquire();
        if (bArr == null) {
            sqlStatementAcquire.bindNull(1);
        } else {
            sqlStatementAcquire.bindBlob(1, bArr);
        }
        if (str == null) {
            sqlStatementAcquire.bindNull(2);
        } else {
            sqlStatementAcquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateChannelIconQuery.release(sqlStatementAcquire);
        }
    }

    /**
     * Emits whether the channel table has any row and re-checks on every channel change. The false
     * flag runs the callable without a transaction.
     */
    @Override
    public Flow hasChannels() {
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"channel"}, new HasChannelsCallable(this, RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM channel LIMIT 1)", 0)));
    }

    /**
     * Emits the channel with the given id, bound once here, and re-runs on item or channel
     * changes. A null id binds NULL, which matches no row under =.
     */
    @Override
    public Flow getChannelFlow(String str) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE id = ? LIMIT 1", 1);
        if (str == null) {
            aboQueryAcquire.bindNull(1);
        } else {
            aboQueryAcquire.bindString(1, str);
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"item", "channel"}, new RssChannelLoader(this, aboQueryAcquire));
    }

    /**
     * Deletes every channel whose id is not in the list. One placeholder is appended per element,
     * so ids a, b and c give NOT IN (?,?,?), bound at indexes 1, 2 and 3 in iteration order.
     */
    @Override
    public void deleteChannelsNotIn(List<String> arrayList) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sbNewBuilder = new StringBuilder();
        sbNewBuilder.append("DELETE FROM channel WHERE id NOT IN (");
        StringUtil.appendPlaceholders(sbNewBuilder, arrayList.size());
        sbNewBuilder.append(")");
        SupportSQLiteStatement sqlStatementCompileStatement = this.database.compileStatement(sbNewBuilder.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                sqlStatementCompileStatement.bindNull(i);
            } else {
                sqlStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        // The statement is compiled on each call because its placeholder count depends on the list
        // size.
        this.database.beginTransaction();
        try {
            sqlStatementCompileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same approach as deleteChannelsNotIn, applied to the item table: items whose channelId is
     * outside the list are removed.
     */
    @Override
    public void deleteItemsNotInChannels(List<String> arrayList) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sbNewBuilder = new StringBuilder();
        sbNewBuilder.append("DELETE FROM item WHERE channelId NOT IN (");
        StringUtil.appendPlaceholders(sbNewBuilder, arrayList.size());
        sbNewBuilder.append(")");
        SupportSQLiteStatement sqlStatementCompileStatement = this.database.compileStatement(sbNewBuilder.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                sqlStatementCompileStatement.bindNull(i);
            } else {
                sqlStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            sqlStatementCompileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow getChannelsWithUnreadCount() {
        // Each channel row gets unreadItemsCount, the number of its items that have no readDate or
        // a readDate earlier than publishDate. An item published at 200 and read at 150 still
        // counts as unread. Rows come back in listPosition order.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"item", "channel"}, new PushChannelsFlowCallable(this, RoomSQLiteQuery.acquire("SELECT *, (SELECT count(id) FROM item WHERE item.channelId = channel.id AND (item.readDate IS NULL OR item.readDate < item.publishDate)) as unreadItemsCount FROM channel ORDER BY listPosition", 0)));
    }

    @Override
    public LiveData getAutoDisplayItemFlow() {
        // LiveData of at most one unread item, using the same unread rule, whose channel has
        // automaticDisplay set to 1. It refreshes on item or channel changes and runs outside a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"item", "channel"}, false, new RssItemLoader(this, RoomSQLiteQuery.acquire("SELECT item.* FROM item INNER JOIN channel ON channel.id = item.channelId WHERE automaticDisplay = 1 AND (item.readDate IS NULL OR item.readDate < item.publishDate) LIMIT 1", 0)));
    }

    /**
     * Suspending one-shot lookup of a channel by id. The query is bound here and executed by Room
     * with a CancellationSignal inside a transaction.
     */
    @Override
    public Object getChannelByIdFlow(String str, Continuation continuation) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE id = ? LIMIT 1", 1);
        if (str == null) {
            aboQueryAcquire.bindNull(1);
        } else {
            aboQueryAcquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new RssChannelQueryTask(this, aboQueryAcquire), continuation);
    }

    @Override
    public Object getChannelByPushId(String str, Continuation continuation) {
        // The suspending methods from here on pass their arguments to callables that Room runs
        // inside a transaction, because the flag is true.
        return CoroutinesRoom.execute(this.database, true, new GetChannelByPushIdCallable(this, str), continuation);
    }

    @Override
    public Object getAllChannelIds(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetAllChannelIdsCallable(this), continuation);
    }

    @Override
    public Object getChannelIds(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetChannelIdsCallable(this), continuation);
    }

    @Override
    public Object getItemsForChannel(String str, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetItemsForChannelCallable(this, str), continuation);
    }

    /**
     * Returns the event's visitDate converted by ConnectionConverters. If no row matches, it
     * returns null without calling the converter. A NULL visitDate passes null to the converter.
     */
    @Override
    public Timestamp getEventVisitDate(String str) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT visitDate FROM event WHERE id = ? LIMIT 1", 1);
        if (str == null) {
            aboQueryAcquire.bindNull(1);
        } else {
            aboQueryAcquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        try {
            Timestamp timestampMyCalendarFromTimestamp = cursorQuery.moveToFirst() ? ConnectionConverters.myCalendarFromTimestamp(cursorQuery.isNull(0) ? null : Long.valueOf(cursorQuery.getLong(0))) : null;
            return timestampMyCalendarFromTimestamp;
        } finally {
            cursorQuery.close();
            aboQueryAcquire.release();
        }
    }

    /**
     * Suspending EXISTS check on pushId, run without a transaction. A null argument binds NULL,
     * which no row matches under =.
     */
    @Override
    public Object existsByPushId(String str, Continuation continuation) {
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM channel WHERE pushId = ? LIMIT 1)", 1);
        if (str == null) {
            aboQueryAcquire.bindNull(1);
        } else {
            aboQueryAcquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsByPushIdCallable(this, aboQueryAcquire), continuation);
    }

    @Override
    public Object markItemReadById(String str, long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new MarkItemReadCallable(this, j, str), continuation);
    }

    /**
     * markItemReadById and markItemRead build the same callable from the same arguments.
     */
    @Override
    public Object markItemRead(String str, long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new MarkItemReadCallable(this, j, str), continuation);
    }

    @Override
    public Object markEventVisited(String str, long j, Continuation continuation) {
        // The arguments are passed to the callable as (j, str), the statement's order: visit date
        // first, then the channel id.
        return CoroutinesRoom.execute(this.database, true, new MarkEventVisitedCallable(this, j, str), continuation);
    }

    /**
     * The whole callable runs in one transaction, so the events are written together or not at
     * all.
     */
    @Override
    public Object insertEvents(RssEvent[] rssEventArr, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertEventsCallable(this, rssEventArr), continuation);
    }

    /**
     * Reads all channels ordered by listPosition. Column indexes are resolved once before the
     * loop, and the list is sized to the cursor's row count.
     */
    @Override
    public ArrayList getAllChannels() {
        ChannelIcon channelIcon;
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM channel ORDER BY listPosition", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "link");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subscribable");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "automaticDisplay");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publishDate");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "listPosition");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pushId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasSubscribed");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image_url");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image_externalUrl");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image_data");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                boolean z = true;
                String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                boolean z2 = cursorQuery.getInt(columnIndexOrThrow5) != 0;
                // z starts true and is cleared here when automaticDisplay is 0, which gives the
                // same result as the != 0 tests used for the other flags.
                if (cursorQuery.getInt(columnIndexOrThrow6) == 0) {
                    z = false;
                }
                String string5 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                long j = cursorQuery.getLong(columnIndexOrThrow8);
                int i = cursorQuery.getInt(columnIndexOrThrow9);
                String string6 = cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10);
                boolean z3 = cursorQuery.getInt(columnIndexOrThrow11) != 0;
                // An icon is built only when at least one of its three columns is non-NULL. A row
                // with only image_data set yields an icon with a null url, a null external url and
                // the blob.
                if (cursorQuery.isNull(columnIndexOrThrow12) && cursorQuery.isNull(columnIndexOrThrow13) && cursorQuery.isNull(columnIndexOrThrow14)) {
                    channelIcon = null;
                } else {
                    channelIcon = new ChannelIcon(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getBlob(columnIndexOrThrow14));
                }
                // Arguments follow RssChannel's constructor order, in which the icon comes before
                // pushId and hasSubscribed.
                arrayList.add(new RssChannel(string, string2, string3, string4, z2, z, string5, j, i, channelIcon, string6, z3));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            aboQueryAcquire.release();
        }
    }

    /**
     * Writes all items through itemReplaceAdapter's handleMultiple in one transaction. If any item
     * throws, setTransactionSuccessful is skipped and none of the items are kept.
     */
    @Override
    public void replaceItems(RssItem... rssItemArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemReplaceAdapter.handleMultiple(rssItemArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean hasUnvisitedEvents() {
        // True only when some event has a NULL visitDate.
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM event WHERE visitDate IS NULL LIMIT 1)", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        boolean z = false;
        try {
            if (cursorQuery.moveToFirst()) {
                if (cursorQuery.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            cursorQuery.close();
            aboQueryAcquire.release();
        }
    }

    /**
     * Inserts all items with the insertion adapter in one transaction, so a failure on one item
     * rolls back the others.
     */
    @Override
    public void insertItems(RssItem... rssItemArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemInsertAdapter.insert(rssItemArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the parameterless statement of channelPushDeleteQuery in a transaction and releases it
     * afterwards.
     */
    @Override
    public void clearPushIds() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqlStatementAcquire = this.channelPushDeleteQuery.acquire();
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.channelPushDeleteQuery.release(sqlStatementAcquire);
        }
    }

    @Override
    public Object clearPushChannels(Continuation continuation) {
        // Suspending form that delegates the work to TransactionCallable.
        return CoroutinesRoom.execute(this.database, true, new TransactionCallable(this), continuation);
    }

    /**
     * Both arguments must be non-null, because bindString rejects null.
     */
    @Override
    public void replacePushId(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        // Parameter 1 is the new push id and parameter 2 the channel id.
        SupportSQLiteStatement sqlStatementAcquire = this.channelPushIdUpdateQuery.acquire();
        sqlStatementAcquire.bindString(1, str2);
        sqlStatementAcquire.bindString(2, str);
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.channelPushIdUpdateQuery.release(sqlStatementAcquire);
        }
    }

    /**
     * Deletes every event whose channelId equals str, using DeleteEventsByChannelQuery. str must
     * be non-null for bindString.
     */
    @Override
    public void removePushId(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqlStatementAcquire = this.deleteEventsByChannelStatement.acquire();
        sqlStatementAcquire.bindString(1, str);
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteEventsByChannelStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Runs the itemReadDateUpdateQuery statement in a transaction with str as its only parameter.
     * str must be non-null.
     */
    @Override
    public void clearChannelUnread(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqlStatementAcquire = this.itemReadDateUpdateQuery.acquire();
        sqlStatementAcquire.bindString(1, str);
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.itemReadDateUpdateQuery.release(sqlStatementAcquire);
        }
    }

    /**
     * Runs a query on the channel table and returns each channel with its items, in the query's
     * order. Channels and items are read in one transaction.
     */
    public final ArrayList<RssChannelWithItems> queryChannelsWithItems(RoomSQLiteQuery query) {
        // The outer transaction keeps the channel read and the item read on one consistent state.
        // It is marked successful only after both finish.
        this.database.beginTransaction();
        try {
            ArrayList<RssChannel> channels = new ArrayList<>();
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                // Channels are read in full and the cursor is closed before items are queried, so
                // only one cursor is open at a time.
                while (cursor.moveToNext()) {
                    channels.add(readChannel(cursor));
                }
            } finally {
                cursor.close();
            }
            ArrayMap<String, ArrayList<RssItem>> itemsByChannel = new ArrayMap<>();
            // Every channel gets an empty list up front, so a channel without items ends with an
            // empty list rather than null. Duplicate ids share one list.
            for (RssChannel channel : channels) {
                itemsByChannel.put(channel.getId(), new ArrayList<>());
            }
            // fillItemsByChannel appends into the lists already in the map, so the loop below
            // reads the results from those same objects.
            fillItemsByChannel(itemsByChannel);
            ArrayList<RssChannelWithItems> result = new ArrayList<>(channels.size());
            for (RssChannel channel : channels) {
                result.add(new RssChannelWithItems(channel, itemsByChannel.get(channel.getId())));
            }
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Like queryChannelsWithItems, with each channel's events.
     */
    public final ArrayList<RssChannelWithEvents> queryChannelsWithEvents(RoomSQLiteQuery query) {
        // queryChannelsWithItems opens and ends its own transaction nested inside this one. The
        // event read then runs in the same outer transaction.
        this.database.beginTransaction();
        try {
            ArrayList<RssChannelWithItems> channels = queryChannelsWithItems(query);
            ArrayMap<String, ArrayList<RssEvent>> eventsByChannel = new ArrayMap<>();
            for (RssChannelWithItems channel : channels) {
                // Keys are channel ids from the item step, each mapped to an empty event list that
                // fillEventsByChannel fills in place.
                eventsByChannel.put(channel.getChannel().getId(), new ArrayList<>());
            }
            fillEventsByChannel(eventsByChannel);
            ArrayList<RssChannelWithEvents> result = new ArrayList<>(channels.size());
            for (RssChannelWithItems channel : channels) {
                result.add(new RssChannelWithEvents(channel, eventsByChannel.get(channel.getChannel().getId())));
            }
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads the channel in the cursor's current row; the icon is null when all three image columns
     * are NULL.
     */
    public static RssChannel readChannel(Cursor cursor) {
        // Column indexes are looked up on every call because the method accepts any cursor. It
        // throws if an expected column is missing.
        int image = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
        int externalImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_externalUrl");
        int imageData = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
        ChannelIcon channelIcon = null;
        // Uses the same icon rule as getAllChannels: any non-NULL image column produces an icon.
        if (!cursor.isNull(image) || !cursor.isNull(externalImage) || !cursor.isNull(imageData)) {
            channelIcon = new ChannelIcon(cursor.isNull(image) ? null : cursor.getString(image), cursor.isNull(externalImage) ? null : cursor.getString(externalImage), cursor.isNull(imageData) ? null : cursor.getBlob(imageData));
        }
        int link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        return new RssChannel(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")),
                cursor.isNull(link) ? null : cursor.getString(link),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "subscribable")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "automaticDisplay")) != 0,
                cursor.isNull(description) ? null : cursor.getString(description),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "publishDate")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "listPosition")),
                channelIcon,
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pushId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasSubscribed")) != 0);
    }

    /**
     * Fills each list in the map with the items whose channelId is that list's key. A map with
     * more than 999 keys is split into chunks of 999, and each chunk re-enters this method, so
     * 2500 keys run three queries with 999, 999 and 502 placeholders. Chunk maps hold the same
     * list objects as the caller's map, so the results land in the original lists.
     */
    public final void fillItemsByChannel(ArrayMap<String, ArrayList<RssItem>> arrayMap) {
        Set<String> nonEmptyKeySet = arrayMap.keySet();
        if (nonEmptyKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large maps are queried in chunks
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<RssItem>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                i++;
                i2++;
                if (i2 == 999) {
                    fillItemsByChannel(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    i2 = 0;
                }
            }
            // After the loop, i2 counts the keys not yet sent. A trailing partial chunk is queried
            // here; an exact multiple of 999 leaves nothing to query.
            if (i2 > 0) {
                fillItemsByChannel(arrayMap2);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder("SELECT `id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data` FROM `item` WHERE `channelId` IN (");
        int size2 = nonEmptyKeySet.size();
        StringUtil.appendPlaceholders(sb, size2);
        sb.append(")");
        // The placeholder count equals the key count, and keys are bound from index 1 in keySet
        // order.
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire(sb.toString(), size2 + 0);
        Iterator<String> keyIterator = nonEmptyKeySet.iterator();
        int i3 = 1;
        while (true) {
            if (!keyIterator.hasNext()) {
                break;
            }
            String str = (String) keyIterator.next();
            if (str == null) {
                aboQueryAcquire.bindNull(i3);
            } else {
                aboQueryAcquire.bindString(i3, str);
            }
            i3++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "channelId");
            // channelId is in the select list, so this guard returns early only if the column
            // lookup fails, which leaves the lists unfilled.
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                // The null check skips any row whose channelId is not a key.
                ArrayList<RssItem> arrayList = arrayMap.getOrDefault(cursorQuery.getString(iColumnIndex), null);
                if (arrayList != null) {
                    // Values are read by positions 0 to 10, matching the order of the select list
                    // above. readDate stays a nullable Long.
                    String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                    String string2 = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                    String string3 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                    String string4 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                    String string5 = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                    long j = cursorQuery.getLong(5);
                    String string6 = cursorQuery.isNull(6) ? null : cursorQuery.getString(6);
                    Long lValueOf = cursorQuery.isNull(7) ? null : Long.valueOf(cursorQuery.getLong(7));
                    // Item images use the same rule as channels: an icon is built unless positions
                    // 8, 9 and 10 are all NULL.
                    ChannelIcon channelIcon = (cursorQuery.isNull(8) && cursorQuery.isNull(9) && cursorQuery.isNull(10)) ? null : new ChannelIcon(cursorQuery.isNull(8) ? null : cursorQuery.getString(8), cursorQuery.isNull(9) ? null : cursorQuery.getString(9), cursorQuery.isNull(10) ? null : cursorQuery.getBlob(10));
                    // RssItem takes the icon before category and readDate.
                    arrayList.add(new RssItem(string, string2, string3, string4, string5, j, channelIcon, string6, lValueOf));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Uses the same chunked fetch as fillItemsByChannel on the event table, appending RssEvent
     * objects to each channel's list.
     */
    public final void fillEventsByChannel(ArrayMap<String, ArrayList<RssEvent>> arrayMap) {
        Set<String> nonEmptyKeySet = arrayMap.keySet();
        if (nonEmptyKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large maps are queried in chunks
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<RssEvent>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                i++;
                i2++;
                if (i2 == 999) {
                    fillEventsByChannel(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                fillEventsByChannel(arrayMap2);
                return;
            }
            return;
        }
        // The seven selected columns are read by positions 0 to 6 below.
        StringBuilder sb = new StringBuilder("SELECT `id`,`message`,`receivedDate`,`relevantDate`,`visitDate`,`pushId`,`channelId` FROM `event` WHERE `channelId` IN (");
        int size2 = nonEmptyKeySet.size();
        StringUtil.appendPlaceholders(sb, size2);
        sb.append(")");
        RoomSQLiteQuery aboQueryAcquire = RoomSQLiteQuery.acquire(sb.toString(), size2 + 0);
        Iterator<String> keyIterator = nonEmptyKeySet.iterator();
        int i3 = 1;
        while (true) {
            if (!keyIterator.hasNext()) {
                break;
            }
            // A null key binds NULL, which no channelId matches under IN.
            String str = (String) keyIterator.next();
            if (str == null) {
                aboQueryAcquire.bindNull(i3);
            } else {
                aboQueryAcquire.bindString(i3, str);
            }
            i3++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, aboQueryAcquire, false);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "channelId");
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                ArrayList<RssEvent> arrayList = arrayMap.getOrDefault(cursorQuery.getString(iColumnIndex), null);
                if (arrayList != null) {
                    // receivedDate, relevantDate and visitDate pass through ConnectionConverters,
                    // and NULL columns are handed over as null.
                    arrayList.add(new RssEvent(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), ConnectionConverters.myCalendarFromTimestamp(cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2))), ConnectionConverters.myCalendarFromTimestamp(cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3))), ConnectionConverters.myCalendarFromTimestamp(cursorQuery.isNull(4) ? null : Long.valueOf(cursorQuery.getLong(4))), cursorQuery.isNull(5) ? null : cursorQuery.getString(5), cursorQuery.isNull(6) ? null : cursorQuery.getString(6)));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }
}
