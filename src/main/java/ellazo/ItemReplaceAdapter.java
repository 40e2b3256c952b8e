package ellazo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.rss.RssItem;

/**
 * Writes stored items over their rows, matched by id; items without a row are left out.
 * Parameters 1 to 11 are bound as the item insert binds them, 12 is the id to match.
 */
public final class ItemReplaceAdapter extends EntityDeletionOrUpdateAdapter<RssItem> {
    public final ItemInsertAdapter columns;

    public ItemReplaceAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.columns = new ItemInsertAdapter(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `item` SET `id` = ?,`channelId` = ?,`title` = ?,`link` = ?,`description` = ?,`publishDate` = ?,`category` = ?,`readDate` = ?,`image_url` = ?,`image_externalUrl` = ?,`image_data` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, RssItem rssItem) {
        this.columns.bind(statement, rssItem);
        statement.bindString(12, rssItem.getId());
    }
}
