/*
 * Holds one visit event: an action string, the last beacon, coordinate string and location seen
 * along with its precision, a user token, and lobby and visit reference numbers. The fields are
 * package-private and are set and read through plain accessors.
 */
package com.siemens.sdk.flow.trm.data.json.slobby;

public class VisitEvent {

    String action;
    String lastBeacon;
    String lastLatlng;
    String lastlocation;
    /**
     * The int fields read 0 until set, so a zero cannot be told apart from a value never assigned.
     */
    int lastlocationPrecision;
    int lobbyRef;
    String userToken;
    int visitRef;

    public VisitEvent() {

    }

    public String getAction() {
        return action;
    }

    public String getLastBeacon() {
        return lastBeacon;
    }

    public String getLastLatlng() {
        return lastLatlng;
    }

    public String getLastlocation() {
        return lastlocation;
    }

    public int getLastlocationPrecision() {
        return lastlocationPrecision;
    }

    public int getLobbyRef() {
        return lobbyRef;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getVisitRef() {
        return visitRef;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLastBeacon(String lastBeacon) {
        this.lastBeacon = lastBeacon;
    }

    public void setLastLatlng(String lastLatlng) {
        this.lastLatlng = lastLatlng;
    }

    /**
     * The parameter is spelled lastLocation but fills the field lastlocation, which
     * getLastlocation returns.
     */
    public void setLastlocation(String lastLocation) {
        this.lastlocation = lastLocation;
    }

    public void setLastlocationPrecision(int lastLocationPrecision) {
        this.lastlocationPrecision = lastLocationPrecision;
    }

    public void setLobbyRef(int lobbyRef) {
        this.lobbyRef = lobbyRef;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVisitRef(int visitRef) {
        this.visitRef = visitRef;
    }
}
