package ellazo;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the push channels with their items and events once, then releases the query.
 */
public final class GetPushChannelsOnceCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public GetPushChannelsOnceCallable(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        try {
            return this.dao.queryChannelsWithEvents(this.query);
        } finally {
            this.query.release();
        }
    }
}
