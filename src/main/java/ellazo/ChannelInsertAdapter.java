package ellazo;

import androidx.room.RoomDatabase;
import de.talnolor.data.rss.RssChannel;

/**
 * Writes a whole RssChannel row. Parameter indexes 1 to 14 must match the column list order in
 * createQuery.
 */
public final class ChannelInsertAdapter extends InsertionAdapter {
    public ChannelInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE turns an insert with an existing id into a delete followed by an insert,
        // rather than a conflict error.
        return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`url`,`link`,`subscribable`,`automaticDisplay`,`description`,`publishDate`,`listPosition`,`pushId`,`hasSubscribed`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SqlStatement sqlStatement, Object obj) {
        RssChannel rssChannel = (RssChannel) obj;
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
        // This bindLong takes the value first and the index second, the reverse of bindString and
        // bindNull. Booleans are stored as 1 or 0.
        sqlStatement.bindLong(rssChannel.getSubscribable() ? 1L : 0L, 5);
        sqlStatement.bindLong(rssChannel.getAutomaticDisplay() ? 1L : 0L, 6);
        if (rssChannel.getDescription() == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, rssChannel.getDescription());
        }
        sqlStatement.bindLong(rssChannel.getPublishDate(), 8);
        sqlStatement.bindLong(rssChannel.getListPosition(), 9);
        if (rssChannel.getPushId() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, rssChannel.getPushId());
        }
        sqlStatement.bindLong(rssChannel.getHasSubscribed() ? 1L : 0L, 11);
        ChannelIcon channelIconIcon = rssChannel.getIcon();
        // The embedded icon is flattened into three columns. The returns exit early after all of
        // columns 12 to 14 have been bound.
        if (channelIconIcon != null) {
            String str = channelIconIcon.imageUrl;
            if (str == null) {
                sqlStatement.bindNull(12);
            } else {
                sqlStatement.bindString(12, str);
            }
            String str2 = channelIconIcon.externalUrl;
            if (str2 == null) {
                sqlStatement.bindNull(13);
            } else {
                sqlStatement.bindString(13, str2);
            }
            byte[] bArr = channelIconIcon.data;
            if (bArr == null) {
                sqlStatement.bindNull(14);
                return;
            } else {
                sqlStatement.bindBlob(14, bArr);
                return;
            }
        }
        // A null icon writes NULL to all three image columns, which the readers map back to a null
        // icon.
        sqlStatement.bindNull(12);
        sqlStatement.bindNull(13);
        sqlStatement.bindNull(14);
    }
}
