/*
 * Holds one name/value pair of a tracking entry; both fields are final, and the pair is serialized
 * along with its entry.
 */
package de.talnolor.tracking.data;

import java.io.Serializable;

public class TrackingParam implements Serializable {
    private static final long serialVersionUID = -7344341193609291933L;

    public final String name;
    public final String value;

    public TrackingParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
