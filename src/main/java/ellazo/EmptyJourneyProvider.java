/*
 * Placeholder journey card data. Each instance creates one empty StopSequence. getJourney builds a
 * new empty Journey on every call, and the name is always "-".
 */
package ellazo;

import de.talnolor.data.Journey;
import de.talnolor.data.StopSequence;

public final class EmptyJourneyProvider extends NullTripInfo implements JourneyCardData {

    public final StopSequence store;

    public EmptyJourneyProvider() {
        this.store = new StopSequence();
    }

    @Override
    public final StopSequence getStops() {
        return store;
    }

    @Override
    public final Journey getJourney() {
        return Journey.Empty.create();
    }

    @Override
    public final String getName() {
        return "-";
    }

}
