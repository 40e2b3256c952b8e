package ellazo;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.home.view.HomeModuleTakeMeView;
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/**
 * Forwards a take-me-there item click to two receivers in order: first the home module view, then
 * the history item listener.
 */
public final class TakeMeThereClickForwarder implements TakeMeThereView.TakeMeThereListener {

    public final HomeModuleTakeMeView module;
    public final ConnectionTakeMeThereItemListener historyListener;

    public TakeMeThereClickForwarder(HomeModuleTakeMeView module, ConnectionTakeMeThereItemListener historyListener) {
        this.module = module;
        this.historyListener = historyListener;
    }

    @Override
    public void onItemClick(View view, SmartLocationCandidate candidate) {
        HomeModuleTakeMeView recyclerView = module;
        // The module is told first, before the history listener receives the view and the clicked
        // candidate.
        recyclerView.onItemClicked();
        historyListener.onItemClick(view, candidate);
    }

}
