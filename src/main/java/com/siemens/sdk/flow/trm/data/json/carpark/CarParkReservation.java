/*
 * Carries one reservation, with its identifier, campus, from/to time window and a locations value,
 * all stored and returned as given.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

import java.util.Date;

public class CarParkReservation {

    String campusId;
    /**
     * The getters hand back the stored Date objects themselves, so mutating a returned Date alters
     * this reservation; nothing checks that from precedes to.
     */
    Date from;
    String locations;
    String reservationId;
    Date to;

    public String getCampusId() {
        return campusId;
    }

    public Date getFrom() {
        return from;
    }

    public String getLocations() {
        return locations;
    }

    public String getReservationId() {
        return reservationId;
    }

    public Date getTo() {
        return to;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setTo(Date to) {
        this.to = to;
    }
}
