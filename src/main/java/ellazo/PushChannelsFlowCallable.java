package ellazo;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the channels of the query with their items for observed data; the query is released
 * when the observer lets go of this callable.
 */
public final class PushChannelsFlowCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public PushChannelsFlowCallable(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        return this.dao.queryChannelsWithItems(this.query);
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
