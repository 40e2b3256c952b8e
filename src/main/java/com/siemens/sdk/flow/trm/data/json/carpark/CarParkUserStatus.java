/*
 * Records one parking status for a vehicle in a car park: its number plate, the car park
 * reference, when parking started and a numeric status code, with no validation.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

import java.util.Date;

public class CarParkUserStatus {

    String carNumberPlate;
    int carParkRef;
    int id;
    Date startedParking;
    /**
     * The meaning of the status values is not defined in this class; as a primitive it reads 0
     * when never set.
     */
    int statusCode;

    public String getCarNumberPlate() {
        return carNumberPlate;
    }

    public int getCarParkRef() {
        return carParkRef;
    }

    public int getId() {
        return id;
    }

    public Date getStartedParking() {
        return startedParking;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setCarNumberPlate(String carNumberPlate) {
        this.carNumberPlate = carNumberPlate;
    }

    public void setCarParkRef(int carParkRef) {
        this.carParkRef = carParkRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartedParking(Date startedParking) {
        this.startedParking = startedParking;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
