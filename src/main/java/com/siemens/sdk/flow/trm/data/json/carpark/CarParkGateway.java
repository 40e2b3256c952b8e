/*
 * Describes one gateway of a car park, with its lanes, barrier and reader kinds, position and
 * entrances, and orders gateways by a distance value. The distance is not computed here: a caller
 * stores it with setDistance and can then sort a list of gateways so the nearest comes first.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

import java.util.List;

public class CarParkGateway implements Comparable{

    String barrierType;
    String carParkName;
    /**
     * Starts at Integer.MAX_VALUE so a gateway whose distance was never set sorts after every
     * gateway that has one; for example, distances 120, unset and 40 sort as 40, 120, unset.
     */
    int distance = Integer.MAX_VALUE;
    List<Entrance> entrance;
    int entryLanes;
    int exitLanes;
    int gatewayId;
    String gatewayName;
    int id;
    String imageRef;
    String latlng;
    String readerType;

    /**
     * Orders by distance ascending using < and > rather than subtraction, so MAX_VALUE compared
     * against a negative distance cannot overflow. The argument must be a CarParkGateway: any
     * other type makes the cast throw ClassCastException, and null throws NullPointerException.
     * Equal distances return 0, so ties are not broken by any other field.
     */
    @Override
    public int compareTo(Object other){
        CarParkGateway otherGateway = (CarParkGateway)other;
        if (this.distance > otherGateway.distance){
            return 1;
        }
        else if (this.distance < otherGateway.distance){
            return -1;
        }
        else {
            return 0;
        }
    }

    public String getBarrierType() {
        return barrierType;
    }

    public String getCarParkName() {
        return carParkName;
    }

    public int getDistance() {
        return distance;
    }

    public List<Entrance> getEntrance() {
        return entrance;
    }

    public int getEntryLanes() {
        return entryLanes;
    }

    public int getExitLanes() {
        return exitLanes;
    }

    public int getGatewayId() {
        return gatewayId;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getReaderType() {
        return readerType;
    }

    public void setBarrierType(String barrierType) {
        this.barrierType = barrierType;
    }

    public void setCarParkName(String carParkName) {
        this.carParkName = carParkName;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setEntrance(List<Entrance> entrance) {
        this.entrance = entrance;
    }

    public void setEntryLanes(int entryLanes) {
        this.entryLanes = entryLanes;
    }

    public void setExitLanes(int exitLanes) {
        this.exitLanes = exitLanes;
    }

    public void setGatewayId(int gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setReaderType(String readerType) {
        this.readerType = readerType;
    }
}
