/*
 * Loads one channel's RSS items by giving the DAO a map whose only key is that channel's id.
 */
package ellazo;

import androidx.collection.ArrayMap;

import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetItemsForChannelCallable implements Callable {
    public final RssChannelDao dao;
    public final String channelId;

    public GetItemsForChannelCallable(RssChannelDao dao, String channelId) {
        this.dao = dao;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        ArrayMap<String, ArrayList<RssItem>> itemsByChannel = new ArrayMap<>();
        // The returned list is the one stored in the map, so whatever fillItemsByChannel adds
        // under this id ends up in the result; it stays empty if nothing is added.
        ArrayList<RssItem> items = new ArrayList<>();
        itemsByChannel.put(this.channelId, items);
        this.dao.fillItemsByChannel(itemsByChannel);
        return items;
    }
}
