package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>HCITariffRequest class
 * <p>
 * <p>Tariff request
 */
public class HCITariffRequest {

    @Element
    private String cId;
    @Element
    private HCITariffCustomerType cType;
    @Element
    @Extensions({"RMV.10", "RMV.11"})
    private Integer rmvSortKey;
    /**
     * Sent only for the listed profiles; it has no default, so it stays null unless set.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String tarMode;
    @Element
    @Extensions({"RMV.10", "RMV.11"})
    private String trfCtxRecon;
    @Element
    private String tvlrProfData;
    /**
     * The list starts empty rather than null, but the setter can replace it with null or a shared
     * list, since it stores the reference as given.
     */
    @Element
    @Extensions("DYNAMO.1")
    private List<HCITariffTicket> tixList = new ArrayList<HCITariffTicket>();
    @Element
    private List<HCITariffTravellerProfile> tvlrProf = new ArrayList<HCITariffTravellerProfile>();
    /**
     * The Java initializer repeats the declared default so a freshly built request already matches
     * what the wire format assumes when the field is absent.
     */
    @Element
    @Extensions({"DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("false")
    private Boolean directESuiteCall = false;
    /**
     * Starts at 0, matching the declared default; the boxed type still allows null through the
     * setter.
     */
    @Element
    @DefaultValue("0")
    private Integer jnyCl = 0;
    /**
     * Starts at FULL; setting null leaves the field without a value instead of falling back to the
     * default.
     */
    @Element
    @DefaultValue("FULL")
    private HCITariffRequestType rType = HCITariffRequestType.FULL;
    /**
     * Only meaningful together with tixList under the same profile; it starts false, like its
     * declared default.
     */
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("false")
    private Boolean tixCheck = false;

    /**
     * Customer name
     *
     * @return cId
     */
    public String getCId() {
        // Getters return the stored references directly, so callers that change a returned list
        // change this request.
        return cId;
    }

    /**
     * Customer type
     *
     * @return cType
     */
    public HCITariffCustomerType getCType() {
        return cType;
    }

    /**
     * Direct call of the ESuite service
     *
     * @return directESuiteCall
     */
    public Boolean getDirectESuiteCall() {
        return directESuiteCall;
    }

    /**
     * Selected travel class
     *
     * @return jnyCl
     */
    public Integer getJnyCl() {
        return jnyCl;
    }

    /**
     * Request type
     *
     * @return rType
     */
    public HCITariffRequestType getRType() {
        return rType;
    }

    /**
     * Special RMV tariff sort key
     *
     * @return rmvSortKey
     */
    public Integer getRmvSortKey() {
        return rmvSortKey;
    }

    /**
     * @return tarMode
     */
    public String getTarMode() {
        return tarMode;
    }

    /**
     * Ticket check requested
     *
     * @return tixCheck
     */
    public Boolean getTixCheck() {
        return tixCheck;
    }

    /**
     * List of tickets for which ticket checks are to be performed
     *
     * @return tixList
     */
    public List<HCITariffTicket> getTixList() {
        return tixList;
    }

    /**
     * Tariff search context
     *
     * @return trfCtxRecon
     */
    public String getTrfCtxRecon() {
        return trfCtxRecon;
    }

    /**
     * List of desired traveler profiles
     *
     * @return tvlrProf
     */
    public List<HCITariffTravellerProfile> getTvlrProf() {
        return tvlrProf;
    }

    /**
     * @return tvlrProfData
     */
    public String getTvlrProfData() {
        return tvlrProfData;
    }

    /**
     * Customer name
     */
    public void setCId(String cId) {
        this.cId = cId;
    }

    /**
     * Customer type
     */
    public void setCType(HCITariffCustomerType cType) {
        this.cType = cType;
    }

    /**
     * Direct call of the ESuite service
     */
    public void setDirectESuiteCall(Boolean directESuiteCall) {
        this.directESuiteCall = directESuiteCall;
    }

    /**
     * Selected travel class
     */
    public void setJnyCl(Integer jnyCl) {
        this.jnyCl = jnyCl;
    }

    /**
     * Request type
     */
    public void setRType(HCITariffRequestType rType) {
        this.rType = rType;
    }

    /**
     * Special RMV tariff sort key
     */
    public void setRmvSortKey(Integer rmvSortKey) {
        this.rmvSortKey = rmvSortKey;
    }

    /**
     * Stores the value as given, with no check against the listed profiles.
     */
    public void setTarMode(String tarMode) {
        this.tarMode = tarMode;
    }

    /**
     * Ticket check requested
     */
    public void setTixCheck(Boolean tixCheck) {
        this.tixCheck = tixCheck;
    }

    /**
     * List of tickets for which ticket checks are to be performed
     */
    public void setTixList(List<HCITariffTicket> tixList) {
        this.tixList = tixList;
    }

    /**
     * Tariff search context
     */
    public void setTrfCtxRecon(String trfCtxRecon) {
        this.trfCtxRecon = trfCtxRecon;
    }

    /**
     * List of desired traveler profiles
     */
    public void setTvlrProf(List<HCITariffTravellerProfile> tvlrProf) {
        this.tvlrProf = tvlrProf;
    }

    public void setTvlrProfData(String tvlrProfData) {
        this.tvlrProfData = tvlrProfData;
    }

}
