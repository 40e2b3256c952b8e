/*
 * Describes one journey as a Product extended with its origin, destination, stop sequence,
 * frequency, styles for overview and detail display, position, image URLs, problem state and
 * subscription flag. Message access is inherited from MessageProvider through Product.
 */
package de.talnolor.data;

import haf.JourneyFrequency;
import haf.JourneyStyle;
import haf.Message;
import haf.StopSequence;

import java.util.List;

public interface Journey
        extends Product
{
    StopSequence getAllStops();

    String getDestination();

    JourneyStyle getDetailStyle();

    JourneyFrequency getFrequency();

    JourneyHandle getHandle();

    List<String> getImageUrls();

    String getLineNumberFromContext();

    /**
     * Redeclares the inherited message accessors, so callers page through messages by index up to
     * getMessageCount.
     */
    @Override
    Message getMessage(int paramInt);

    @Override
    int getMessageCount();

    String getOrigin();

    JourneyStyle getOverviewStyle();

    GeoPoint getPosition();

    /**
     * The journey's problem state, as reported through TalnolorDataTypes.
     */
    TalnolorDataTypes.ProblemState getProblemState();

    boolean hasStopSequenceLoaded();

    boolean isAllStopsAvailable();

    boolean isSubscribable();
}
