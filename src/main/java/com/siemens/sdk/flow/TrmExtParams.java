/*
 * Holds the travel inputs of one request: several map points, two string-to-string parameter maps,
 * a list of integer codes and a list of routes. Callers fill it through the setters and read it
 * back through the getters. The getters return the stored references as they are, with one
 * exception: the two map getters create an empty HashMap on first use. That lets a caller put
 * entries into either map without setting one first.
 */
package com.siemens.sdk.flow;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrmExtParams {

    LatLng boardLocation;
    LatLng destination;
    /**
     * Stays null until its getter or setter runs. Same-package code that reads the field directly
     * can still see null.
     */
    Map<String, String> externalPersistentParameters;
    Map<String, String> externalTemporaryParameters;
    LatLng homeLocation;
    LatLng journeyDepartureLocation;
    /**
     * Unlike the two maps, this list is never created on demand: getPublicMeans returns null if
     * setPublicMeans was never called.
     */
    List<Integer> publicMeans;
    /**
     * Each inner list is one route as an ordered sequence of points. It is stored and returned by
     * reference, so outside changes show up here.
     */
    List<List<LatLng>> routes;
    LatLng workLocation;

    public LatLng getBoardLocation() {
        return boardLocation;
    }

    public LatLng getDestination() {
        return destination;
    }

    public Map<String, String> getExternalPersistentParameters() {
        // Lazy creation. After the first call the same map instance is returned each time, so
        // entries a caller adds persist in this object. If null is set again later, the next call
        // starts a fresh empty map.
        if (this.externalPersistentParameters == null) {
            this.externalPersistentParameters = new HashMap<>();
        }
        return this.externalPersistentParameters;
    }

    public Map<String, String> getExternalTemporaryParameters() {
        if (this.externalTemporaryParameters == null) {
            this.externalTemporaryParameters = new HashMap<>();
        }
        return this.externalTemporaryParameters;
    }

    public LatLng getHomeLocation() {
        return this.homeLocation;
    }

    public LatLng getJourneyDepartureLocation() {
        return this.journeyDepartureLocation;
    }

    public List<Integer> getPublicMeans() {
        return this.publicMeans;
    }

    public List<List<LatLng>> getRoutes() {
        return this.routes;
    }

    public LatLng getWorkLocation() {
        return this.workLocation;
    }

    public void setBoardLocation(LatLng latLng) {
        this.boardLocation = latLng;
    }

    public void setDestination(LatLng latLng) {
        this.destination = latLng;
    }

    /**
     * Keeps the caller's map itself, not a copy. Passing null is allowed, and the getter then
     * replaces it with an empty map.
     */
    public void setExternalPersistentParameters(Map<String, String> map) {
        this.externalPersistentParameters = map;
    }

    public void setExternalTemporaryParameters(Map<String, String> map) {
        this.externalTemporaryParameters = map;
    }

    public void setHomeLocation(LatLng latLng) {
        this.homeLocation = latLng;
    }

    public void setJourneyDepartureLocation(LatLng latLng) {
        this.journeyDepartureLocation = latLng;
    }

    public void setPublicMeans(List<Integer> list) {
        this.publicMeans = list;
    }

    public void setRoutes(List<List<LatLng>> list) {
        this.routes = list;
    }

    public void setWorkLocation(LatLng latLng) {
        this.workLocation = latLng;
    }
}
