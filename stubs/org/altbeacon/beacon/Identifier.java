// Stand-in for AltBeacon's Identifier (the AltBeacon library is not served): one beacon id part.
package org.altbeacon.beacon;

public final class Identifier {
    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String value) {
        return new Identifier(value);
    }

    /** Returns the id as a number; a UUID-style id has none. */
    public int toInt() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new UnsupportedOperationException("Only numeric identifiers convert to int");
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).value.equalsIgnoreCase(value);
    }

    @Override
    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
