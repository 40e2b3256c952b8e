/*
 * Passes each boolean from observed live data to the fragment's updateSectionSelection, targeting
 * its regions section.
 */
package ellazo;

import androidx.lifecycle.Observer;

public final class BooleanChangeObserver implements Observer {
    public final SubscriptionsFragment controller;

    public BooleanChangeObserver(SubscriptionsFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object closedSectionVisibility) {
        Boolean isClosed = (Boolean) closedSectionVisibility;
        SubscriptionsFragment subscriptionsFragment = controller;
        // A null value is passed on as false.
        subscriptionsFragment.updateSectionSelection(isClosed == Boolean.TRUE, subscriptionsFragment.regionsSection);
    }
}
