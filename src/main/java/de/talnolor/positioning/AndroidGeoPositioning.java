/*
 * Adapts an Android Location to the GeoPositioning API, reading each value from the wrapped
 * Location on every call rather than copying it. Optional values report a missing reading through
 * UNKNOWN types or -1, and numeric values are truncated to whole ints.
 */
package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Timestamp;

public final class AndroidGeoPositioning extends GeoPositioning {
    public final Location location;

    public AndroidGeoPositioning(Location location) {
        this.location = location;
    }

    @Override
    public AccuracyType getAccuracyType() {
        // METERS only when the Location carries an accuracy; otherwise getAccuracy should not be
        // relied on.
        return location.hasAccuracy() ? AccuracyType.METERS : AccuracyType.UNKNOWN;
    }

    @Override
    public int getAccuracy() {
        // The cast drops the fraction, so an accuracy of 12.9 m reads as 12.
        return (int) location.getAccuracy();
    }

    @Override
    public int getAltitude() {
        return (int) location.getAltitude();
    }

    @Override
    public AltitudeType getAltitudeType() {
        return location.hasAltitude() ? AltitudeType.METERS_NN : AltitudeType.UNKNOWN;
    }

    @Override
    public int getBearing() {
        // -1 marks a missing bearing; present bearings are truncated degrees, e.g. 271.6 gives
        // 271.
        return location.hasBearing() ? (int) location.getBearing() : -1;
    }

    @Override
    public GeoPoint getPoint() {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public Timestamp getTimestamp() {
        // A new Timestamp is built on each call from the fix's epoch milliseconds.
        Timestamp timestamp = new Timestamp();
        timestamp.setEpochMillis(location.getTime());
        return timestamp;
    }

    @Override
    public Location getLocation() {
        return location;
    }
}
