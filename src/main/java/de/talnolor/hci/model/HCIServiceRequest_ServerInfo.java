/*
 * Holds the options of one server-info request as a mutable bean that extends HCIServiceRequest:
 * twenty Boolean flags, one enum choice, one String and three String lists, each marked with
 * Element. A new instance starts from the field initializers: four flags are true, the other
 * sixteen are false, the operator-info choice is NONE, the lists are empty and the infotext is
 * null. Callers set options through setters in any order. No method checks or combines values, and
 * every getter returns exactly what the initializer or the last setter stored.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ServerInfo
        extends HCIServiceRequest
{

    /**
     * Each field initializer matches the value in its DefaultValue annotation, so a newly built request
     * already holds the declared defaults; change both together or they drift apart.
     */
    @Element
    @DefaultValue("false")
    private Boolean getAppHint = false;
    @Element
    @DefaultValue("false")
    private Boolean getClientFilter = false;
    @Element
    @DefaultValue("false")
    private Boolean getConGroups = false;
    @Element
    @DefaultValue("false")
    private Boolean getContentStyleTpl = false;
    @Element
    @DefaultValue("true")
    private Boolean getEncoding = true;
    @Element
    @DefaultValue("false")
    private Boolean getEuSpiritRegions = false;
    @Element
    @DefaultValue("false")
    private Boolean getEventGroups = false;
    @Element
    @DefaultValue("false")
    private Boolean getGroupLists = false;
    /**
     * The only scalar field with neither an initializer nor a DefaultValue, so it stays null until
     * setGetInfotext is called.
     */
    @Element
    private String getInfotext;
    /**
     * Starts as an empty list and has no DefaultValue. The getter hands out this same list object,
     * so a caller can add entries through getGetJnyAttributes() without calling the setter.
     */
    @Element
    private List<String> getJnyAttributes = new ArrayList<>();
    @Element
    @DefaultValue("false")
    private Boolean getMapLayerConfig = false;
    @Element
    @DefaultValue("false")
    private Boolean getNetworkMaps = false;
    /**
     * The only non-Boolean option with a default. The enum constant NONE matches the annotation
     * text "NONE", so renaming the constant means changing both.
     */
    @Element
    @DefaultValue("NONE")
    private HCIGetOperatorInfo getOperatorInfo = HCIGetOperatorInfo.NONE;
    @Element
    @DefaultValue("true")
    private Boolean getPlanrtTS = true;
    @Element
    @DefaultValue("false")
    private Boolean getPoolInfo = false;
    /**
     * Same pattern as getJnyAttributes: a mutable list that is empty at construction and shared
     * with whoever calls the getter.
     */
    @Element
    private List<String> getProperties = new ArrayList<>();
    /**
     * Also starts empty and is handed out directly by its getter.
     */
    @Element
    private List<String> getRealtimeSource = new ArrayList<>();
    @Element
    @DefaultValue("false")
    private Boolean getRegions = false;
    @Element
    @DefaultValue("false")
    private Boolean getReqParams = false;
    @Element
    @DefaultValue("true")
    private Boolean getServerDateTime = true;
    @Element
    @DefaultValue("false")
    private Boolean getServerInfo = false;
    @Element
    @DefaultValue("false")
    private Boolean getTariffInfo = false;
    @Element
    @DefaultValue("true")
    private Boolean getTimeTablePeriod = true;
    @Element
    @DefaultValue("false")
    private Boolean getVersionInfo = false;
    @Element
    @DefaultValue("false")
    private Boolean getWeatherConfig = false;

    /**
     * Accessor names put get or set in front of field names that already begin with get. For
     * example, field getAppHint is read by getGetAppHint and written by setGetAppHint, and the
     * same doubling holds for every field in this class.
     */
    public Boolean getGetAppHint() {
        return getAppHint;
    }

    public Boolean getGetClientFilter() {
        return getClientFilter;
    }

    public Boolean getGetConGroups() {
        return getConGroups;
    }

    public Boolean getGetContentStyleTpl() {
        return getContentStyleTpl;
    }

    public Boolean getGetEncoding() {
        return getEncoding;
    }

    public Boolean getGetEuSpiritRegions() {
        return getEuSpiritRegions;
    }

    public Boolean getGetEventGroups() {
        return getEventGroups;
    }

    public Boolean getGetGroupLists() {
        return getGroupLists;
    }

    public String getGetInfotext() {
        return getInfotext;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this request.
     */
    public List<String> getGetJnyAttributes() {
        return getJnyAttributes;
    }

    public Boolean getGetMapLayerConfig() {
        return getMapLayerConfig;
    }

    public Boolean getGetNetworkMaps() {
        return getNetworkMaps;
    }

    public HCIGetOperatorInfo getGetOperatorInfo() {
        return getOperatorInfo;
    }

    public Boolean getGetPlanrtTS() {
        return getPlanrtTS;
    }

    public Boolean getGetPoolInfo() {
        return getPoolInfo;
    }

    public List<String> getGetProperties() {
        return getProperties;
    }

    public List<String> getGetRealtimeSource() {
        return getRealtimeSource;
    }

    public Boolean getGetRegions() {
        return getRegions;
    }

    public Boolean getGetReqParams() {
        return getReqParams;
    }

    public Boolean getGetServerDateTime() {
        return getServerDateTime;
    }

    public Boolean getGetServerInfo() {
        return getServerInfo;
    }

    public Boolean getGetTariffInfo() {
        return getTariffInfo;
    }

    public Boolean getGetTimeTablePeriod() {
        return getTimeTablePeriod;
    }

    public Boolean getGetVersionInfo() {
        return getVersionInfo;
    }

    public Boolean getGetWeatherConfig() {
        return getWeatherConfig;
    }

    /**
     * Stores the argument as given, with no null check. After setGetAppHint(null) the getter
     * returns null, and a caller that unboxes that to boolean gets a NullPointerException. Every
     * other Boolean setter below behaves the same way.
     */
    public void setGetAppHint(Boolean getAppHint) {
        this.getAppHint = getAppHint;
    }

    public void setGetClientFilter(Boolean getClientFilter) {
        this.getClientFilter = getClientFilter;
    }

    public void setGetConGroups(Boolean getConGroups) {
        this.getConGroups = getConGroups;
    }

    public void setGetContentStyleTpl(Boolean getContentStyleTpl) {
        this.getContentStyleTpl = getContentStyleTpl;
    }

    public void setGetEncoding(Boolean getEncoding) {
        this.getEncoding = getEncoding;
    }

    public void setGetEuSpiritRegions(Boolean getEuSpiritRegions) {
        this.getEuSpiritRegions = getEuSpiritRegions;
    }

    public void setGetEventGroups(Boolean getEventGroups) {
        this.getEventGroups = getEventGroups;
    }

    public void setGetGroupLists(Boolean getGroupLists) {
        this.getGroupLists = getGroupLists;
    }

    public void setGetInfotext(String getInfotext) {
        this.getInfotext = getInfotext;
    }

    /**
     * Replaces the list reference rather than copying its entries. Passing null leaves the field
     * null, and later changes to the caller's list are visible here.
     */
    public void setGetJnyAttributes(List<String> getJnyAttributes) {
        this.getJnyAttributes = getJnyAttributes;
    }

    public void setGetMapLayerConfig(Boolean getMapLayerConfig) {
        this.getMapLayerConfig = getMapLayerConfig;
    }

    public void setGetNetworkMaps(Boolean getNetworkMaps) {
        this.getNetworkMaps = getNetworkMaps;
    }

    /**
     * Also accepts null, which replaces the NONE default with no value at all.
     */
    public void setGetOperatorInfo(HCIGetOperatorInfo getOperatorInfo) {
        this.getOperatorInfo = getOperatorInfo;
    }

    public void setGetPlanrtTS(Boolean getPlanrtTS) {
        this.getPlanrtTS = getPlanrtTS;
    }

    public void setGetPoolInfo(Boolean getPoolInfo) {
        this.getPoolInfo = getPoolInfo;
    }

    public void setGetProperties(List<String> getProperties) {
        this.getProperties = getProperties;
    }

    public void setGetRealtimeSource(List<String> getRealtimeSource) {
        this.getRealtimeSource = getRealtimeSource;
    }

    public void setGetRegions(Boolean getRegions) {
        this.getRegions = getRegions;
    }

    public void setGetReqParams(Boolean getReqParams) {
        this.getReqParams = getReqParams;
    }

    public void setGetServerDateTime(Boolean getServerDateTime) {
        this.getServerDateTime = getServerDateTime;
    }

    public void setGetServerInfo(Boolean getServerInfo) {
        this.getServerInfo = getServerInfo;
    }

    public void setGetTariffInfo(Boolean getTariffInfo) {
        this.getTariffInfo = getTariffInfo;
    }

    public void setGetTimeTablePeriod(Boolean getTimeTablePeriod) {
        this.getTimeTablePeriod = getTimeTablePeriod;
    }

    public void setGetVersionInfo(Boolean getVersionInfo) {
        this.getVersionInfo = getVersionInfo;
    }

    public void setGetWeatherConfig(Boolean getWeatherConfig) {
        this.getWeatherConfig = getWeatherConfig;
    }

}
