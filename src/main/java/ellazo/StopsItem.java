package ellazo;

import de.talnolor.utils.StyledLineResourceProvider;

/**
 * Navigation page for the ride of a journey: its product up to the stop where it is left.
 */
public final class StopsItem extends ConnectionViewModel {
    public final StyledLineResourceProvider lineResources;
    public final StopsClickHandler clickHandler;

    public StopsItem(JourneyCardData leg, StyledLineResourceProvider lineResources, StopsClickHandler clickHandler) {
        this.lineResources = lineResources;
        this.clickHandler = clickHandler;
        this.product = leg.getJourney().getProduct();
        this.stationName = leg.getArrival().getLocation().getName();
    }
}
