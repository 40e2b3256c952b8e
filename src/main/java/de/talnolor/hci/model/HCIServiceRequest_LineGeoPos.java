package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for line positions in an area; area fields rect and ring are both optional here
 * and no check ties them together.
 */
public class HCIServiceRequest_LineGeoPos extends HCIServiceRequest {
    @Element
    private String date;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();
    @Element
    private HCIGeoRect rect;
    @Element
    private HCIGeoRing ring;
    @Element
    private String time;
    @Element
    @DefaultValue("-1")
    private Integer period = -1;
    @Element
    @DefaultValue("-1")
    private Integer zoom = -1;


    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The locFltrL
     */
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }


    /**
     * @return The period
     */
    public Integer getPeriod() {
        return period;
    }


    /**
     * @return The rect
     */
    public HCIGeoRect getRect() {
        return rect;
    }


    /**
     * @return The ring
     */
    public HCIGeoRing getRing() {
        return ring;
    }


    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }


    /**
     * @return The zoom
     */
    public Integer getZoom() {
        return zoom;
    }


    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param locFltrL The locFltrL
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }


    /**
     * @param period The period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }


    /**
     * @param rect The rect
     */
    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }


    /**
     * @param ring The ring
     */
    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }


    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }


    /**
     * @param zoom The zoom
     */
    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

}
