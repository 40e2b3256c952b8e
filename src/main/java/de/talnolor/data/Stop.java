/*
 * Describes one stop of a journey. It pairs arrival and departure data: int times with their time
 * zone offsets, the matching getRt times, delay colors, platforms, and flags for approximate
 * delays, platform changes, cancellation and hidden times. It also exposes the stop's location,
 * indoor start and target locations, and a JourneyPropertyList of attributes, each carrying its
 * own Restriction. Messages come by index and count through MessageProvider.
 */
package de.talnolor.data;

import haf.Attribute;
import haf.Message;
import haf.MessageProvider;

public abstract interface Stop
        extends MessageProvider
{
    /**
     * The delay color is returned as an int, and its departure counterpart is
     * getDepartureDelayColor.
     */
    public abstract int getArrivalDelayColor();

    public abstract Platform getArrivalPlatform();

    public abstract int getArrivalTime();

    public abstract int getArrivalTimeZoneOffset();

    public abstract JourneyPropertyList<Attribute> getAttributes();

    public abstract int getDepartureDelayColor();

    public abstract Platform getDeparturePlatform();

    public abstract int getDepartureTime();

    public abstract int getDepartureTimeZoneOffset();

    /**
     * Indoor start and target are separate Locations from the stop's own location returned by
     * getLocation.
     */
    public abstract Location getIndoorStart();

    public abstract Location getIndoorTarget();

    public abstract Location getLocation();

    @Override
    public abstract Message getMessage(int paramInt);

    @Override
    public abstract int getMessageCount();

    /**
     * These pair with getArrivalTime and getDepartureTime and use the same int time form.
     */
    public abstract int getRtArrivalTime();

    public abstract int getRtDepartureTime();

    public abstract boolean hasArrivalApproxDelay();

    public abstract boolean hasArrivalPlatformChange();

    public abstract boolean hasDepartureApproxDelay();

    public abstract boolean hasDeparturePlatformChange();

    /**
     * Arrival and departure flags are kept apart, so a stop can be canceled or have its time
     * hidden on one side only.
     */
    public abstract boolean isAdditionalStop();

    public abstract boolean isArrivalCanceled();

    public abstract boolean isArrivalHideTime();

    public abstract boolean isDepartureCanceled();

    public abstract boolean isDepartureHideTime();
}
