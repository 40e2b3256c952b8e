package ellazo;

import de.talnolor.utils.ProductResourceProvider;

/**
 * Navigation page for boarding a journey: its product at the stop where it is boarded.
 */
public final class JourneyLegItem extends ConnectionViewModel {
    public final JourneyClickHandler clickHandler;

    public JourneyLegItem(JourneyCardData leg, ProductResourceProvider resources, JourneyClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        this.icon = resources.getDrawable();
        this.product = leg.getJourney().getProduct();
        this.stationName = leg.getDeparture().getLocation().getName();
    }
}
