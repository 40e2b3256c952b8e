/*
 * Pairs each map type with a fixed int code and maps codes back through a lookup table filled once
 * when the enum loads; toString gives the code as text, so NORMAL prints as "0".
 */
package de.talnolor.maps;

import android.util.SparseArray;

/**
 * Root types of maps
 */
public enum MapType {
    NORMAL(0),
    SATELLITE(1),
    EMPTY(2);

    private static final SparseArray<MapType> constants = new SparseArray<>();

    static {
        for (MapType c : MapType.values()) {
            constants.put(c.value, c);
        }
    }

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public static MapType fromValue(int value) {
        MapType constant = constants.get(value);
        if (constant == null) {
            // Only 0, 1 and 2 are mapped; fromValue(3) throws with the message "3".
            throw new IllegalArgumentException("" + value);
        } else {
            return constant;
        }
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return value + "";
    }
}
