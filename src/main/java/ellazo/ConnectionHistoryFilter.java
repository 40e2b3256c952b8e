/*
 * Accepts a history item only when it is a connection item that has not expired; every other item
 * type is rejected.
 */
package ellazo;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

public final class ConnectionHistoryFilter implements FilteredHistoryRepository.Filter {
    @Override
    public final boolean isAccepted(HistoryItem item) {
        return item instanceof ConnectionHistoryItem && !((ConnectionHistoryItem) item).isExpired();
    }
}
