package ellazo;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the ids of the channels subscribed for push (non-empty pushId).
 */
public final class GetChannelIdsCallable implements Callable {
    public final RssChannelDao dao;

    public GetChannelIdsCallable(RssChannelDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        return GetAllChannelIdsCallable.readIds(this.dao, RoomSQLiteQuery.acquire("SELECT id FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0 ORDER BY listPosition", 0));
    }
}
