/*
 * Stores one geofence's type, id, name, polyline text and user attribute type in private fields,
 * with only getters and setters and no checks on the values stored.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class Geofence {

    private int geofenceType;
    private int id;
    private String name;
    /**
     * The polyline is kept as the String it was set to; nothing here parses or validates it.
     */
    private String polyline;
    private String userAttributeType;

    public int getGeofenceType() {
        return geofenceType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getUserAttributeType() {
        return userAttributeType;
    }

    public void setGeofenceType(int geofenceType) {
        this.geofenceType = geofenceType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setUserAttributeType(String userAttributeType) {
        this.userAttributeType = userAttributeType;
    }
}
