/*
 * Holds a beacon's id, uuid, major and minor values, exposed through getters only; nothing in the
 * class sets them.
 */
package com.siemens.sdk.flow.trm.data.json;

public class Beacon {

    private int id;
    private String uuid;
    private int major;
    private int minor;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
