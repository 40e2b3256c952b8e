package ellazo;

import android.content.Context;

import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.utils.LocationResourceProvider;

/**
 * Navigation page for the last walk of a connection: the way to the destination, shown with the
 * destination's icon.
 */
public final class DestinationItem extends ConnectionViewModel {
    public final DestinationClickHandler clickHandler;

    public DestinationItem(Context context, IvSection section, LocationResourceProvider resources, DestinationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        int iconRes = resources.getDrawableResource();
        this.icon = iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        this.stationName = section.getArrival().getLocation().getName();
        updateNavigation(context, section, context.getString(R.string.haf_navigate_walklist_head));
    }
}
