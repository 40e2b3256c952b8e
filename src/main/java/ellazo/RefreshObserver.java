/*
 * Observer that calls refresh on its Refreshable for every change it receives, whether the Boolean
 * value is true, false or null.
 */
package ellazo;

import androidx.lifecycle.Observer;

/**
 * Simple observer that requests a data refresh.
 */
public final class RefreshObserver implements Observer {

    public final Refreshable refresher;

    public RefreshObserver(final Refreshable refresh) {
        refresher = refresh;
    }

    @Override
    public final void onChanged(final Object newValue) {
        Boolean shouldRefresh = (Boolean) newValue;
        refresher.refresh();
    }

}
