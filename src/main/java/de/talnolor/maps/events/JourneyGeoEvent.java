package de.talnolor.maps.events;

import androidx.annotation.NonNull;

import de.talnolor.data.MatchingJourney;

/**
 * Base class of event types that are based on a journey.
 * Extends the GeoEvent class with public access to the journey parameter.
 */
public class JourneyGeoEvent extends GeoEvent {

    @NonNull
    public final MatchingJourney journey;

    /**
     * Constructs a new JourneyEvent with the journey that caused this event
     *
     * @param journey the journey
     */
    public JourneyGeoEvent(@NonNull MatchingJourney journey) {
        // The event location is the journey's position at construction time. It may be null.
        super(journey.getCurrentPos(System.currentTimeMillis(), null, true));
        this.journey = journey;
    }

    /**
     * Gets the journey that caused this JourneyEvent.
     *
     * @return the journey that caused this event
     */
    @NonNull
    public MatchingJourney getJourney() {
        return journey;
    }
}
