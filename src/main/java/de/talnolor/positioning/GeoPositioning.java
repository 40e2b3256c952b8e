/*
 * Abstract position fix from a positioning provider. Subclasses supply the point, provider name,
 * platform Location and timestamp, while bearing, speed, altitude, accuracy and their types
 * default to neutral values. Coordinates come from GeoPoint as integer microdegrees and are
 * converted to degrees by the double getters. isMoreAccurateThan and isNewerThan compare two fixes
 * by accuracy and by time.
 */
package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Timestamp;

/**
 * A geo position result from a positioning provider.
 */
public abstract class GeoPositioning {

    public int getLatitude() {
        return getPoint().getLatitudeE6();
    }

    public int getLongitude() {
        return getPoint().getLongitudeE6();
    }

    public double getLatitudeDouble() {
        // 10E5 equals 1,000,000, so 52520000 microdegrees give 52.52 degrees.
        return getLatitude() / 10E5;
    }

    public double getLongitudeDouble() {
        return getLongitude() / 10E5;
    }


    public abstract GeoPoint getPoint();


    public boolean isMoreAccurateThan(GeoPositioning other) {
        // Fixes with different accuracy types, or both UNKNOWN, are never more accurate; for
        // BINARY a larger value wins, for METERS a smaller radius wins, and equal values count as
        // more accurate.
        if (getAccuracyType() == other.getAccuracyType()) {
            switch (getAccuracyType()) {
                case BINARY: {
                    return getAccuracy() >= other.getAccuracy();
                }
                case METERS: {
                    return getAccuracy() <= other.getAccuracy();
                }
            }
        }
        return false;
    }

    public boolean isNewerThan(GeoPositioning other, int secondsTolerance) {
        // Requires both timestamps and a strictly later time beyond the tolerance: with tolerance
        // 5 and the other fix at 10000 ms, this fix must be after 15000 ms.
        return getTimestamp() != null && other.getTimestamp() != null
                && this.getTimestamp().toEpochMillis() > other.getTimestamp().toEpochMillis() + secondsTolerance * 1000;
    }

    public int getBearing() {
        // -1 marks a fix without bearing; subclasses that know the bearing override this.
        return -1;
    }

    public float getSpeed() {
        return 0;
    }

    public int getAltitude() {
        return 0;
    }


    public int getAccuracy() {
        return 0;
    }

    public AltitudeType getAltitudeType() {
        return AltitudeType.UNKNOWN;
    }


    public AccuracyType getAccuracyType() {
        return AccuracyType.UNKNOWN;
    }


    public boolean isIndoor() {
        return false;
    }


    public abstract String getProvider();

    public abstract Location getLocation();

    public abstract Timestamp getTimestamp();


    @Override
    public String toString() {
        // Divides by 1,000,000 like the double getters, so coordinates print in degrees.
        return this.getClass().getSimpleName() + ": " +
                "<Lat , Lon: " + getLatitude() / (double) 1000000 + ", " + getLongitude() / (double) 1000000 + "> " +
                "<Bearing: " + getBearing() + ">";
    }

    public enum AccuracyType {
        UNKNOWN,
        METERS,
        BINARY

    }

    public enum AltitudeType {
        UNKNOWN,
        METERS_NN,
        CM_RELATIVE
    }
}
