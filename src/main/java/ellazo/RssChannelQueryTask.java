/*
 * Loads one RSS channel together with its items from a Room database, returning an
 * RssChannelWithItems, or null when the query finds no row. call runs in a transaction: a first
 * pass over the cursor collects channel ids into a map, the DAO then receives that map, and the
 * first row is read into a channel paired with its item list. The cursor and query are released in
 * an inner finally and the transaction ended in the outer one, so any failure skips
 * setTransactionSuccessful.
 */
package ellazo;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RssChannelQueryTask implements Callable {
    public final RoomSQLiteQuery query;
    public final RssChannelDao dao;

    public RssChannelQueryTask(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        // The id pass, the DAO call and the row read share one transaction, so they all see the
        // same data.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, true);
            try {
                // Each lookup throws if the result lacks that column, so a query with another
                // projection fails here before any row is read.
                int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int urlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int linkColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int subscribeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribable");
                int autoDisplayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "automaticDisplay");
                int descriptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int publishDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                int listPositionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listPosition");
                int pushIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
                int hasSubscribedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasSubscribed");
                int imageUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int imageExternalUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_externalUrl");
                int imageDataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
                // Keyed by channel id; each id found gets one empty list, and repeated ids reuse
                // the first list.
                ArrayMap<String, ArrayList<RssItem>> itemsByChannel = new ArrayMap<>();

                while (cursor.moveToNext()) {
                    String channelId = cursor.getString(idColumnIndex);
                    if (((ArrayList<RssItem>) itemsByChannel.getOrDefault(channelId, null)) == null) {
                        itemsByChannel.put(channelId, new ArrayList<>());
                    }
                }

                // Rewinds after the id pass; the DAO call comes next, and reading restarts at the
                // first row.
                cursor.moveToPosition(-1);
                // Whatever lists this call leaves in the map are the ones paired with the channel
                // below.
                dao.fillItemsByChannel(itemsByChannel);
                RssChannelWithItems node;
                // Only the first row becomes the result; any further rows only added their ids.
                if (cursor.moveToFirst()) {
                    String id = cursor.isNull(idColumnIndex) ? null : cursor.getString(idColumnIndex);
                    String name = cursor.isNull(nameColumnIndex) ? null : cursor.getString(nameColumnIndex);
                    String url = cursor.isNull(urlColumnIndex) ? null : cursor.getString(urlColumnIndex);
                    String link = cursor.isNull(linkColumnIndex) ? null : cursor.getString(linkColumnIndex);
                    // Flags are stored as integers, and any non-zero value, such as 2, reads as
                    // true.
                    boolean subscribable = cursor.getInt(subscribeColumnIndex) != 0;
                    boolean autoDisplay = cursor.getInt(autoDisplayColumnIndex) != 0;
                    String description = cursor.isNull(descriptionColumnIndex) ? null : cursor.getString(descriptionColumnIndex);
                    long publishDate = cursor.getLong(publishDateColumnIndex);
                    int listPosition = cursor.getInt(listPositionColumnIndex);
                    String pushId = cursor.isNull(pushIdColumnIndex) ? null : cursor.getString(pushIdColumnIndex);
                    boolean hasSubscribed = cursor.getInt(hasSubscribedColumnIndex) != 0;
                    ChannelIcon icon;
                    // An icon is made when at least one image column holds a value; with all three
                    // null the channel gets no icon rather than an empty one.
                    if (!cursor.isNull(imageUrlColumnIndex) || !cursor.isNull(imageExternalUrlColumnIndex) || !cursor.isNull(imageDataColumnIndex)) {
                        String imageUrl = cursor.isNull(imageUrlColumnIndex) ? null : cursor.getString(imageUrlColumnIndex);
                        String imageExternalUrl = cursor.isNull(imageExternalUrlColumnIndex) ? null : cursor.getString(imageExternalUrlColumnIndex);
                        byte[] imageData = cursor.isNull(imageDataColumnIndex) ? null : cursor.getBlob(imageDataColumnIndex);
                        icon = new ChannelIcon(imageUrl, imageExternalUrl, imageData);
                    } else {
                        icon = null;
                    }
                    RssChannel channel = new RssChannel(id, name, url, link, subscribable, autoDisplay, description, publishDate, listPosition, icon, pushId, hasSubscribed);
                    ArrayList<RssItem> items = itemsByChannel.getOrDefault(cursor.getString(idColumnIndex), null);
                    // A channel id missing from the map still gets an empty list, so the result
                    // never carries a null item list.
                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    ArrayList fetchedItems = items;
                    node = new RssChannelWithItems(channel, fetchedItems);
                } else {
                    node = null;
                }

                // Reached only when nothing threw, so endTransaction commits; otherwise it rolls
                // back.
                database.setTransactionSuccessful();
                return node;
            } finally {
                cursor.close();
                // The query is released after one run, so each task instance serves a single call.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
