/*
 * Plain data holder for one car's tracking record: position at a station, berth and track, status,
 * transfer data and timing values, exposed through getters and setters. Its compareTo orders cars
 * by eta from highest to lowest, so sorting a list of cars puts the largest eta first.
 */
package com.siemens.sdk.flow.trm.data.json.track;

public class Car implements Comparable {

    String berth;

    int carId;

    /**
     * Boxed, so eta stays null until setEta is called; compareTo cannot handle that null.
     */
    Integer eta;

    Integer id;

    String station;

    String status;

    String track;

    String transData;

    Integer txtime;

    @Override
    public int compareTo(Object in) {
        Car compareCar = (Car) in;

        if (this.eta > compareCar.eta) { // Higher eta first
            return -1;
        } else if (this.eta < compareCar.eta) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getBerth() {
        return this.berth;
    }

    public int getCarId() {
        return this.carId;
    }

    public Integer getEta() {
        return this.eta;
    }

    public Integer getId() {
        return this.id;
    }

    public String getStation() {
        return this.station;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTrack() {
        return this.track;
    }

    public String getTransData() {
        return this.transData;
    }

    public Integer getTxtime() {
        return this.txtime;
    }

    public void setBerth(String berth) {
        this.berth = berth;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setTxtime(Integer txtime) {
        this.txtime = txtime;
    }

}
