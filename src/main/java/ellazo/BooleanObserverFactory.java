/*
 * Observer whose kind, fixed at construction, picks how target is cast and updated: 0 updates a
 * SubscriptionsFragment's interval push section, 1 refreshes a NearbyLocationsFragment's adapter,
 * and any other kind sets a LocationView's favorite flag.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.ui.view.LocationView;

import java.util.List;

/**
 * {@link Observer} that forwards changes to one of several targets, chosen by {@code kind}.
 */
public final class BooleanObserverFactory implements Observer {
    public final int kind;
    public final Object target;

    public BooleanObserverFactory(final int kind, final Object factory) {
        this.kind = kind;
        target = factory;
    }

    @Override
    public final void onChanged(final Object p0) {
        switch (kind) {
            // Only a value identical to Boolean.TRUE passes true; null or false pass false.
            case 0:
                ((SubscriptionsFragment) target).updateSectionSelection(
                        (Boolean) p0 == Boolean.TRUE, ((SubscriptionsFragment) target).intervalPushSection);
                break;
            case 1:
                List list = (List) p0;
                ((NearbyLocationsFragment) target).adapter.refresh();
                break;
            default:
                ((LocationView) target).favoriteAndDistanceView.setFavorite((Boolean) p0);
                break;
        }
    }

}
