/*
 * Deletes one row from the item table by id. bind receives the RssItem as an Object and binds its
 * id, or NULL when the id is absent.
 */
package ellazo;

import androidx.room.RoomDatabase;
import de.talnolor.data.rss.RssItem;

public final class ItemDeleteAdapter extends EntityInserter2 {
    public ItemDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `item` WHERE `id` = ?";
    }

    @Override
    public final void bind(TimeValueSource sQLiteStatement, Object obj) {
        RssItem rssItem = (RssItem) obj;
        // In SQL, id = NULL never matches, so an item without an id deletes nothing.
        if (rssItem.getId() == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, rssItem.getId());
        }
    }
}
