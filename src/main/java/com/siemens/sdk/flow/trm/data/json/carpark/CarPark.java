/*
 * Holds the description of one car park as plain mutable properties. Each property is written
 * through a setter and read through a getter, with no checks or conversion. Location, area polygon
 * and opening hours are kept as the strings the setter receives, so callers must parse them
 * themselves. Gateway detail is reached through the list of CarParkGateway objects.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

import java.util.List;

/**
 * Information about a car park
 */
public class CarPark {

    private String areaPolygon;

    /**
     * Holds the list reference passed to setCarParkGateway, not a copy, so changes made to that
     * list show through here; it is null until set, so callers must check before iterating.
     */
    private List<CarParkGateway> carParkGateway;
    /**
     * Primitive int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing reference or id.
     */
    private int carParkRef;
    private String description;
    /**
     * A string-typed gateways value kept separately from carParkGateway; nothing in this class
     * keeps the two in step.
     */
    private String gateways;
    private int id;
    private String latlng;
    private String name;
    private String openingHours;
    private String operator;
    private String owner;
    private String type;
    private int campusRef;

    public String getAreaPolygon() {
        return areaPolygon;
    }

    public List<CarParkGateway> getCarParkGateway() {
        return carParkGateway;
    }

    public int getCarParkRef() {
        return carParkRef;
    }

    public String getDescription() {
        return description;
    }

    public String getGateways() {
        return gateways;
    }

    public int getId() {
        return id;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getName() {
        return name;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getOperator() {
        return operator;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public void setAreaPolygon(String areaPolygon) {
        this.areaPolygon = areaPolygon;
    }

    public void setCarParkGateway(List<CarParkGateway> carParkGateway) {
        this.carParkGateway = carParkGateway;
    }

    public void setCarParkRef(int carParkRef) {
        this.carParkRef = carParkRef;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGateways(String gateways) {
        this.gateways = gateways;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setType(String type) {
        this.type = type;
    }
}
