/*
 * Accepts a history item only if it is a connection item that reports itself expired; every other
 * item type is rejected. When a showcase chain completes, it forwards to
 * CampaignsActivity.onShowcasesRequested.
 */
package ellazo;

import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.utils.ShowcaseChain;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

public final class ExpiredHistoryFilter implements Listener, FilteredHistoryRepository.Filter, ShowcaseChain.Callback {
    @Override
    public boolean isAccepted(HistoryItem historyItem) {
        return (historyItem instanceof ConnectionHistoryItem) && ((ConnectionHistoryItem) historyItem).isExpired();
    }

    @Override
    public void onShowcaseComplete() {
        CampaignsActivity.onShowcasesRequested();
    }
}
