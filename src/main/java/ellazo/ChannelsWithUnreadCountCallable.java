package ellazo;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads all channels with their items (each channel counts its unread items) for the observing
 * flow; the query is released when the flow lets go of this callable.
 */
public final class ChannelsWithUnreadCountCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public ChannelsWithUnreadCountCallable(RssChannelDao dao, RoomSQLiteQuery query) {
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
