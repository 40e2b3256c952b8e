package ellazo;

/**
 * Placeholder entry with an unknown location status and the placeholder journey.
 */
public final class SampleDepartureEntry implements ListEntry {


    @Override
    public final de.talnolor.data.Stop getStop() {
        return LocationDefaults.unknownLocation;
    }


    @Override
    public final de.talnolor.data.Timestamp getDate() {
        // A new timestamp is created on every call.
        return new de.talnolor.data.Timestamp();
    }


    @Override
    public final de.talnolor.data.Journey getJourney() {
        return de.talnolor.data.Journey.Companion.createSample();
    }
}
