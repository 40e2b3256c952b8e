/*
 * Turns an RssChannel into one row of the channel table for Room's insertion adapter. createQuery
 * supplies the insert statement, and bind fills its fourteen placeholders from the channel's
 * getters and its optional icon.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.rss.RssChannel;

public final class ChannelInsertAdapter extends EntityInsertionAdapter<RssChannel> {
    public ChannelInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert whose key already exists replace the stored row instead of
        // failing. The column order here fixes bind indexes 1 to 14 used in bind, so the two must
        // change together.
        return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`url`,`link`,`subscribable`,`automaticDisplay`,`description`,`publishDate`,`listPosition`,`pushId`,`hasSubscribed`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each nullable string is bound as NULL or as text. Booleans become 1 or 0, so a subscribable
     * channel stores 1 in column 5.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, RssChannel rssChannel) {
        if (rssChannel.getId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, rssChannel.getId());
        }
        if (rssChannel.getName() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, rssChannel.getName());
        }
        if (rssChannel.getUrl() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, rssChannel.getUrl());
        }
        if (rssChannel.getLink() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, rssChannel.getLink());
        }
        sqlStatement.bindLong(5, rssChannel.getSubscribable() ? 1L : 0L);
        sqlStatement.bindLong(6, rssChannel.getAutomaticDisplay() ? 1L : 0L);
        if (rssChannel.getDescription() == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, rssChannel.getDescription());
        }
        // publishDate and listPosition are bound directly as longs, with no null check.
        sqlStatement.bindLong(8, rssChannel.getPublishDate());
        sqlStatement.bindLong(9, rssChannel.getListPosition());
        if (rssChannel.getPushId() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, rssChannel.getPushId());
        }
        sqlStatement.bindLong(11, rssChannel.getHasSubscribed() ? 1L : 0L);
        // The icon's url, preferred url and data go to image_url, image_externalUrl and
        // image_data. A channel with an icon returns from inside this branch, so the three
        // bindNull calls below run only when the icon is null.
        ChannelIcon channelIconIcon = rssChannel.getIcon();
        if (channelIconIcon != null) {
            String str = channelIconIcon.getUrl();
            if (str == null) {
                sqlStatement.bindNull(12);
            } else {
                sqlStatement.bindString(12, str);
            }
            String str2 = channelIconIcon.getPreferredUrl();
            if (str2 == null) {
                sqlStatement.bindNull(13);
            } else {
                sqlStatement.bindString(13, str2);
            }
            byte[] bArr = channelIconIcon.getData();
            if (bArr == null) {
                sqlStatement.bindNull(14);
                return;
            } else {
                sqlStatement.bindBlob(14, bArr);
                return;
            }
        }
        sqlStatement.bindNull(12);
        sqlStatement.bindNull(13);
        sqlStatement.bindNull(14);
    }
}
