package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * (optional) direction information
 */
public class HCIDirection {

    /**
     * (optional) direction identifier
     */
    @Element
    private String did;
    /**
     * Flag
     */
    @Element
    private String flg;
    /**
     * (optional) identifier for checking for equal directions
     */
    @Element
    private String key;
    /**
     * (optional) longitude for map center
     */
    @Element
    private Integer locX;
    /**
     * (optional) direction text
     */
    @Element
    private String txt;
    /**
     * (optional) references to list of jny
     */
    @Element
    private List<Integer> jnyRefL = new ArrayList<Integer>();
    /**
     * (optional) references to list of locations
     */
    @Element
    private List<Integer> locRefL = new ArrayList<Integer>();
    /**
     * (optional) references to polygon
     */
    @Element
    private List<Integer> pRefL = new ArrayList<Integer>();
    /**
     * (optional,default : -1) zoom value for the zoom action defined in the SUP.
     */
    @Element
    @DefaultValue("-1")
    private Integer geo = -1;

    /**
     * (optional) direction identifier
     */
    public String getDid() {
        return did;
    }

    /**
     * Flag
     */
    public String getFlg() {
        return flg;
    }

    /**
     * (optional,default : -1) zoom value for the zoom action defined in the SUP.
     */
    public Integer getGeo() {
        // Starts at -1 when no value is set, but returns null if setGeo was given null.
        return geo;
    }

    /**
     * (optional) references to list of jny
     */
    public List<Integer> getJnyRefL() {
        // Returns the live list, so changes through it affect this direction; null only after
        // setJnyRefL(null).
        return jnyRefL;
    }

    /**
     * (optional) identifier for checking for equal directions
     */
    public String getKey() {
        return key;
    }

    /**
     * (optional) references to list of locations
     */
    public List<Integer> getLocRefL() {
        // Returns the live list, not a copy; null only after setLocRefL(null).
        return locRefL;
    }

    /**
     * (optional) longitude for map center
     */
    public Integer getLocX() {
        return locX;
    }

    /**
     * (optional) references to polygon
     */
    public List<Integer> getPRefL() {
        // Returns the live list, not a copy; null only after setPRefL(null).
        return pRefL;
    }

    /**
     * (optional) direction text
     */
    public String getTxt() {
        return txt;
    }

    /**
     * (optional) direction identifier
     */
    public void setDid(String did) {
        this.did = did;
    }

    /**
     * Flag
     */
    public void setFlg(String flg) {
        this.flg = flg;
    }

    /**
     * (optional,default : -1) zoom value for the zoom action defined in the SUP.
     */
    public void setGeo(Integer geo) {
        // Passing null discards the -1 default, so callers of getGeo must then handle null.
        this.geo = geo;
    }

    /**
     * (optional) references to list of jny
     */
    public void setJnyRefL(List<Integer> jnyRefL) {
        // Stores the caller's list without copying; null replaces the empty default.
        this.jnyRefL = jnyRefL;
    }

    /**
     * (optional) identifier for checking for equal directions
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * (optional) references to list of locations
     */
    public void setLocRefL(List<Integer> locRefL) {
        // Stores the caller's list without copying; null replaces the empty default.
        this.locRefL = locRefL;
    }

    /**
     * (optional) longitude for map center
     */
    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    /**
     * (optional) references to polygon
     */
    public void setPRefL(List<Integer> pRefL) {
        // Stores the caller's list without copying; null replaces the empty default.
        this.pRefL = pRefL;
    }

    /**
     * (optional) direction text
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }

}
