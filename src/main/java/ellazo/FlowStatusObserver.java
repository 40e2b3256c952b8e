/*
 * LiveData observer that re-evaluates the station table's footer visibility whenever a loading
 * status is posted.
 */
package ellazo;

import androidx.lifecycle.Observer;

public final class FlowStatusObserver implements Observer {

    public final StationTableAdapter presenter;

    public FlowStatusObserver(StationTableAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object param) {
        // The status is cast but never read.
        LoadingStatus loadState = (LoadingStatus) param;
        presenter.updateFooterVisibility();
    }
}
