package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for location details; four flags start TRUE and the rest FALSE, each with a DefaultValue
 * text equal to its preset value.
 */
public class HCIServiceRequest_LocDetails extends HCIServiceRequest {
    @Element
    private String date;
    @Element
    @DefaultValue("true")
    private Boolean getAttributes = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getEvents = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getHIM = Boolean.TRUE;
    @Element
    @DefaultValue("true")
    private Boolean getIcons = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getInfoGrids = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getInfotexts = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getProducts = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getRoutes = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getTariff = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getWeatherInfo = Boolean.FALSE;
    /**
     * Starts as an empty mutable list; setLocL stores the passed reference, and null is accepted.
     */
    @Element
    private List<HCILocation> locL = new ArrayList<HCILocation>();
    @Element
    @DefaultValue("-1")
    private Integer period = -1;
    @Element
    private String time;
    @Element
    private HCITariffRequest trfReq;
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
     * @return The getAttributes
     */
    public Boolean getGetAttributes() {
        return getAttributes;
    }


    /**
     * @return The getEvents
     */
    public Boolean getGetEvents() {
        return getEvents;
    }


    /**
     * @return The getHIM
     */
    public Boolean getGetHIM() {
        return getHIM;
    }


    /**
     * @return The getIcons
     */
    public Boolean getGetIcons() {
        return getIcons;
    }


    /**
     * @return The getInfoGrids
     */
    public Boolean getGetInfoGrids() {
        return getInfoGrids;
    }


    /**
     * @return The getInfotexts
     */
    public Boolean getGetInfotexts() {
        return getInfotexts;
    }


    /**
     * @return The getProducts
     */
    public Boolean getGetProducts() {
        return getProducts;
    }


    /**
     * @return The getRoutes
     */
    public Boolean getGetRoutes() {
        return getRoutes;
    }


    /**
     * @return The getTariff
     */
    public Boolean getGetTariff() {
        return getTariff;
    }


    /**
     * @return The getWeatherInfo
     */
    public Boolean getGetWeatherInfo() {
        return getWeatherInfo;
    }


    /**
     * @return The locL
     */
    public List<HCILocation> getLocL() {
        return locL;
    }


    /**
     * @return The period
     */
    public Integer getPeriod() {
        return period;
    }


    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }


    /**
     * @return The trfReq
     */
    public HCITariffRequest getTrfReq() {
        return trfReq;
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
     * @param getAttributes The getAttributes
     */
    public void setGetAttributes(Boolean getAttributes) {
        this.getAttributes = getAttributes;
    }


    /**
     * @param getEvents The getEvents
     */
    public void setGetEvents(Boolean getEvents) {
        this.getEvents = getEvents;
    }


    /**
     * @param getHIM The getHIM
     */
    public void setGetHIM(Boolean getHIM) {
        this.getHIM = getHIM;
    }


    /**
     * @param getIcons The getIcons
     */
    public void setGetIcons(Boolean getIcons) {
        this.getIcons = getIcons;
    }


    /**
     * @param getInfoGrids The getInfoGrids
     */
    public void setGetInfoGrids(Boolean getInfoGrids) {
        this.getInfoGrids = getInfoGrids;
    }


    /**
     * @param getInfotexts The getInfotexts
     */
    public void setGetInfotexts(Boolean getInfotexts) {
        this.getInfotexts = getInfotexts;
    }


    /**
     * @param getProducts The getProducts
     */
    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }


    /**
     * @param getRoutes The getRoutes
     */
    public void setGetRoutes(Boolean getRoutes) {
        this.getRoutes = getRoutes;
    }


    /**
     * @param getTariff The getTariff
     */
    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }


    /**
     * @param getWeatherInfo The getWeatherInfo
     */
    public void setGetWeatherInfo(Boolean getWeatherInfo) {
        this.getWeatherInfo = getWeatherInfo;
    }


    /**
     * @param locL The locL
     */
    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }


    /**
     * @param period The period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }


    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }


    /**
     * @param trfReq The trfReq
     */
    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }


    /**
     * @param zoom The zoom
     */
    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

}
