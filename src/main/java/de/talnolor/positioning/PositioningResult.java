/*
 * Pairs a positioning with an int code, both fixed at construction.
 */
package de.talnolor.positioning;

public final class PositioningResult {
    public final GeoPositioning positioning;
    public final int code;

    public PositioningResult(GeoPositioning positioning, int code) {
        this.code = code;
        this.positioning = positioning;
    }

}
