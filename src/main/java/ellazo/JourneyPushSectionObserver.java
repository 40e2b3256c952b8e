/*
 * Observer that updates the fragment's journey push section selection from each boolean value it
 * receives.
 */
package ellazo;

import androidx.lifecycle.Observer;

public final class JourneyPushSectionObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public JourneyPushSectionObserver(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean b = (Boolean) value;
        int stable = SubscriptionsFragment.stable;

        SubscriptionsFragment fragment = this.fragment;
        fragment.getClass();
        // Only Boolean.TRUE selects the section. Both false and null deselect it.
        fragment.updateSectionSelection(b == Boolean.TRUE, fragment.journeyPushSection);
    }
}
