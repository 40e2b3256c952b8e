/*
 * Room insertion adapter that writes an RssItem into the item table, replacing rows that conflict
 * on a unique key. bind fills eleven placeholders in createQuery's column order: first the item's
 * own fields, then three columns for the embedded image. It binds NULL for any missing value.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.rss.RssItem;

public final class ItemInsertAdapter extends EntityInsertionAdapter<RssItem> {
    public ItemInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The image_url, image_externalUrl and image_data columns hold the flattened image, and
        // their positions 9 to 11 must match the indexes in bind.
        return "INSERT OR REPLACE INTO `item` (`id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, RssItem rssItem) {
        if (rssItem.getId() == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, rssItem.getId());
        }
        if (rssItem.getChannelId() == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, rssItem.getChannelId());
        }
        if (rssItem.getTitle() == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, rssItem.getTitle());
        }
        if (rssItem.getLink() == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindString(4, rssItem.getLink());
        }
        if (rssItem.getDescription() == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindString(5, rssItem.getDescription());
        }
        // publishDate is bound unconditionally, so its getter must never return null here.
        sQLiteStatement.bindLong(6, rssItem.getPublishDate());
        if (rssItem.getCategory() == null) {
            sQLiteStatement.bindNull(7);
        } else {
            sQLiteStatement.bindString(7, rssItem.getCategory());
        }
        // A null readDate is stored as NULL. ItemReadDateUpdateQuery can later fill readDate from
        // publishDate for all items of a channel.
        if (rssItem.getReadDate() == null) {
            sQLiteStatement.bindNull(8);
        } else {
            sQLiteStatement.bindLong(8, rssItem.getReadDate());
        }
        // Without an image, all three image columns get NULL, so a replacing insert never keeps an
        // earlier row's image. With an image, each of its three parts is checked for null
        // separately.
        ChannelIcon image = rssItem.getImage();
        if (image != null) {
            String str = image.getUrl();
            if (str == null) {
                sQLiteStatement.bindNull(9);
            } else {
                sQLiteStatement.bindString(9, str);
            }
            // Column 10, image_externalUrl, is filled from getPreferredUrl.
            String str2 = image.getPreferredUrl();
            if (str2 == null) {
                sQLiteStatement.bindNull(10);
            } else {
                sQLiteStatement.bindString(10, str2);
            }
            byte[] bArr = image.getData();
            if (bArr == null) {
                sQLiteStatement.bindNull(11);
            } else {
                sQLiteStatement.bindBlob(11, bArr);
            }
        } else {
            sQLiteStatement.bindNull(9);
            sQLiteStatement.bindNull(10);
            sQLiteStatement.bindNull(11);
        }
    }
}
