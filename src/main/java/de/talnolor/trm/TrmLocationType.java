package de.talnolor.trm;

public enum TrmLocationType {
    /**
     * No location available.
     */
    NONE(-1),
    /**
     * Current location.
     */
    CURRENT(0),
    /**
     * Home location.
     */
    HOME(1),
    /**
     * Work location.
     */
    WORK(2),
    /**
     * Destination location.
     */
    DESTINATION(3),
    /**
     * Departure location.
     */
    DEPARTURE(4);

    public final int trmValue;

    TrmLocationType(int trmValue) {
        this.trmValue = trmValue;
    }

    /**
     * Returns the integer code that the TRM side expects; NONE maps to -1 and the other constants
     * to 0 to 4.
     */
    public int trmFormat() {
        return trmValue;
    }
}
