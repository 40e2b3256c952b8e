package ellazo;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.utils.ProductResourceProvider;

/**
 * Navigation page for a walk or transfer that leads to a journey: the way to the journey's first
 * stop, shown with the journey's product.
 */
public final class TransferItem extends ConnectionViewModel {
    public final TransferClickHandler clickHandler;

    public TransferItem(Context context, IvSection section, JourneyCardData next, ProductResourceProvider resources, TransferClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        this.icon = resources.getDrawable();
        this.product = next.getJourney().getProduct();
        this.stationName = next.getDeparture().getLocation().getName();
        updateNavigation(context, section, context.getString(R.string.haf_navigate_walklist_head));
    }
}
