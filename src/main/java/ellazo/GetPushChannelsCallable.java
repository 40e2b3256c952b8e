package ellazo;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the push channels with their items and events for the observing flow; the query is
 * released when the flow lets go of this callable.
 */
public final class GetPushChannelsCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public GetPushChannelsCallable(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        return this.dao.queryChannelsWithEvents(this.query);
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
