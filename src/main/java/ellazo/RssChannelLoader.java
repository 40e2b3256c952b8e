/*
 * Loads one RSS channel and its items from a Room database inside a single transaction. A first
 * pass over the query's rows registers each channel id with an empty item list, and the map then
 * goes to the DAO's fillItemsByChannel. After that, the first row is read into an RssChannel with
 * an optional icon and paired with its list. An empty result yields null. The prepared query is
 * released only when the loader is finalized.
 */
package ellazo;

import androidx.collection.ArrayMap;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RssChannelLoader implements Callable<RssChannelWithItems> {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public RssChannelLoader(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public RssChannelWithItems call() throws Exception {
        // Wrapping the whole read in one transaction keeps the channel rows and the item lookup in
        // fillItemsByChannel consistent. It is marked successful only after the result is built,
        // so any exception ends it without a commit.
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true);
            try {
                // Each column index is resolved up front, so a missing column fails at once
                // instead of silently reading the wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int subscribableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribable");
                int automaticDisplayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "automaticDisplay");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int publishDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                int listPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listPosition");
                int pushIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
                int hasSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasSubscribed");
                int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int imageExternalUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_externalUrl");
                int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
                ArrayMap<String, ArrayList<RssItem>> itemsByChannel = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String channelId = cursor.getString(idIndex);
                    // Repeated ids share one list; two rows with id "a" give a single key "a".
                    if (itemsByChannel.getOrDefault(channelId, null) == null) {
                        itemsByChannel.put(channelId, new ArrayList<>());
                    }
                }
                // Rewinds the cursor to before the first row after the id pass, so it is back at
                // its start position.
                cursor.moveToPosition(-1);
                // At this point the map holds one empty list per distinct channel id.
                this.dao.fillItemsByChannel(itemsByChannel);
                RssChannelWithItems rssChannelWithItems = null;
                // Only the first row becomes the result; later rows add only their ids to the map.
                if (cursor.moveToFirst()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                    // Boolean columns are stored as integers, and any nonzero value reads as true.
                    boolean subscribable = cursor.getInt(subscribableIndex) != 0;
                    boolean automaticDisplay = cursor.getInt(automaticDisplayIndex) != 0;
                    String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    long publishDate = cursor.getLong(publishDateIndex);
                    int listPosition = cursor.getInt(listPositionIndex);
                    String pushId = cursor.isNull(pushIdIndex) ? null : cursor.getString(pushIdIndex);
                    boolean hasSubscribed = cursor.getInt(hasSubscribedIndex) != 0;
                    ChannelIcon channelIcon;
                    // The icon is null only when all three image columns are null; if any one has
                    // a value, an icon is built and its other parts are left null.
                    if (cursor.isNull(imageUrlIndex) && cursor.isNull(imageExternalUrlIndex) && cursor.isNull(imageDataIndex)) {
                        channelIcon = null;
                    } else {
                        channelIcon = new ChannelIcon(cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex), cursor.isNull(imageExternalUrlIndex) ? null : cursor.getString(imageExternalUrlIndex), cursor.isNull(imageDataIndex) ? null : cursor.getBlob(imageDataIndex));
                    }
                    RssChannel rssChannel = new RssChannel(id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, channelIcon, pushId, hasSubscribed);
                    // An empty list is used when the map has no entry for this id, so the result
                    // never carries a null item list.
                    ArrayList<RssItem> items = itemsByChannel.getOrDefault(cursor.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    rssChannelWithItems = new RssChannelWithItems(rssChannel, items);
                }
                this.dao.database.setTransactionSuccessful();
                return rssChannelWithItems;
            } finally {
                // The cursor is closed before the enclosing finally ends the transaction, whether
                // the read succeeded or threw.
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // The query is released only when the loader is garbage collected, so it stays usable for
        // as long as call may still run.
        this.query.release();
    }
}
