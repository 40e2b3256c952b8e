package de.talnolor.data;

import ellazo.MessageContainer2;

import java.util.List;

/**
 * A journey matched at a point in time, carrying live position data plus messages.
 */
public interface MatchingJourney extends MessageContainer2 {

    /**
     * Gets the base Journey this {@link MatchingJourney} belongs to.
     *
     * @return the {@link Journey} this is built on
     * @see Journey
     */
    Journey getJourney();

    /**
     * Date the matched journey runs on, which may differ from the journey's own data.
     */
    Timestamp getJourneyDate();

    /**
     * Gets the stop which is located in front of the current position.
     *
     * @return the stop right before the current position
     * @see Stop
     */
    Stop getPreviousStop();

    /**
     * Gets the stop which is located after the current position.
     *
     * @return the stop right after the current position
     * @see Stop
     */
    Stop getNextStop();

    /**
     * Gets the first stop of this {@link MatchingJourney}.
     *
     * @return the first {@link Stop} of this {@link MatchingJourney}
     * @see #getJourney()
     */
    Stop getFirstStop();

    /**
     * Gets the last stop of this {@link MatchingJourney}.
     *
     * @return the last {@link Stop} of this {@link MatchingJourney}
     * @see #getJourney()
     */
    Stop getLastStop();

    /**
     * Computes the vehicle position for a given time and mode; stopInfo and considerTrackOffset
     * shape how it is derived.
     */
    GeoPoint getCurrentPos(long curPosMode, int[] stopInfo, boolean considerTrackOffset);

    /**
     * Operation days, each wrapped as a journey property.
     */
    List<JourneyProperty<OperationDays>> getOperationDays();

    /**
     * Direction of travel at the current position.
     */
    int getHeading();

    int getDistance();

    /**
     * Records the time the current position was computed for.
     */
    void setTimeStampCreated(long curPosTime);

    /**
     * Tells whether this object is the base journey rather than a derived match.
     */
    boolean isBase();

    /**
     * Gets a message stored within this {@link MatchingJourney} object.
     *
     * @param which which message to access
     * @return the message
     */
    @Override
    TalnolorMessage getMessage(int which);

    /**
     * Gets the number of messages stored within this {@link MatchingJourney} object.
     *
     * @return the number of messages
     */
    @Override
    int getMessageCount();

}
