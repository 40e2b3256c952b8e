/*
 * Records one vote as an id, an infotainment reference, a timestamp, a user string and an int
 * voting value, held in package-visible fields with getters and setters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

public class VotingEvent {
    int id;
    int infotainmentRef;
    Date timestamp;
    String user;
    /**
     * votingValue is a primitive int, so an unset vote reads 0 and cannot be told apart from a
     * vote that was set to 0.
     */
    int votingValue;

    public int getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUser() {
        return user;
    }

    public int getVotingValue() {
        return votingValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVotingValue(int votingValue) {
        this.votingValue = votingValue;
    }
}
