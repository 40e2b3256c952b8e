/*
 * Plain data holder for one tracked vehicle's state: its device, driver, plate and phone number,
 * vehicle build and type, location text, speed, status values, a timestamp and transfer data. Each
 * field has a getter and a setter that read or write it directly, with no checks or conversion.
 * Nothing in the class validates or links the fields to each other.
 */
package com.siemens.sdk.flow.trm.data.json.track;

import java.util.Date;

public class MyTrack {

    String carBuild;

    String carType;

    String deviceName;

    String driver;

    /**
     * Primitive int, so the id reads 0 until setId is called, unlike the boxed ids in Car.
     */
    int id;

    String loc;

    /**
     * Both locationType and simpleStatus are plain int codes whose values are not interpreted
     * here; each is 0 until set.
     */
    int locationType;

    String numberPlate;

    String phoneNumber;

    int simpleStatus;

    /**
     * Also 0 until set, so a zero speed cannot be told apart from a speed that was never filled
     * in.
     */
    int speed;

    String status;

    String statusChange;

    /**
     * Stays null until setTimestamp is called.
     */
    Date timestamp;

    String transData;

    public String getCarBuild() {
        return carBuild;
    }

    public String getCarType() {
        return carType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDriver() {
        return driver;
    }

    public int getId() {
        return id;
    }

    public String getLoc() {
        return loc;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSimpleStatus() {
        return simpleStatus;
    }

    public int getSpeed() {
        return speed;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusChange() {
        return statusChange;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this track's
     * timestamp.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public String getTransData() {
        return transData;
    }

    public void setCarBuild(String carBuild) {
        this.carBuild = carBuild;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setDeviceName(String devicename) {
        this.deviceName = devicename;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSimpleStatus(int simpleStatus) {
        this.simpleStatus = simpleStatus;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusChange(String statusChange) {
        this.statusChange = statusChange;
    }

    /**
     * Keeps the given Date reference as is; later changes the caller makes to that object show up
     * here.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }


}
