package ellazo;

import de.talnolor.data.Journey;
import de.talnolor.data.RouteStyle;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.data.StyledProductIcon;

/**
 * A connection section run by a public transport journey: the journey, the stops of the section
 * and the icon of its product.
 */
public interface JourneyCardData extends Section {
    Journey getJourney();

    StopSequence getStops();

    StyledProductIcon getIcon();

    /** Returns the stop that the journey's details open on: where the section boards the journey. */
    default Stop getSelectedStop() {
        return getDeparture();
    }

    /**
     * Returns the train name of the section: the name of its journey's product, empty when it has none.
     */
    default String getName() {
        String name = getJourney().getProduct().getName();
        return name != null ? name : "";
    }

    default RouteStyle getOverviewStyle() {
        return getJourney().getOverviewStyle();
    }

    default RouteStyle getDetailStyle() {
        return getJourney().getDetailStyle();
    }
}
