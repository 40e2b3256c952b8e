/*
 * A LiveData observer shared by two fragment types. A branch number fixed at construction decides
 * how each value is applied.
 */
package ellazo;

import androidx.lifecycle.Observer;
import java.util.List;

public final class LiveDataObserver2 implements Observer {

    /**
     * Branch 0 expects a StationTableFragment owner and Boolean values. Any other number expects a
     * SubscriptionsFragment owner and List values. A mismatch throws ClassCastException.
     */
    public final int branch;
    public final BaseScreenFragment owner;

    public LiveDataObserver2(BaseScreenFragment fragment, int branch) {
        this.branch = branch;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        int branch = this.branch;
        BaseScreenFragment fragment = this.owner;
        switch (branch) {
            case 0:
                Boolean enabled = (Boolean) t;
                StationTableFragment fragment1 = (StationTableFragment) fragment;
                // A null value counts as false, so the back-press callback is disabled.
                fragment1.getBackPressedCallback().setEnabled(enabled != null && enabled);
                break;
            default:
                List items = (List) t;
                SubscriptionsFragment fragment2 = (SubscriptionsFragment) fragment;
                // The list replaces the items of the fragment's regions section.
                fragment2.setSectionItems(fragment2.regionsSection, items);
                break;
        }

    }
}
