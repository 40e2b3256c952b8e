package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>HCITariffResult class
 * <p>
 * <p>Tariff information for a connection
 */
public class HCITariffResult {

    /**
     * Additional tariff results data
     */
    @Element
    private String addData;
    /**
     * Booking data returned with the tariff; it stays null when none is present.
     */
    @Element
    private HCIBookingResult bkgData;
    /**
     * List of filter references
     */
    @Element
    private List<Integer> cFltrRefL = new ArrayList<Integer>();
    /**
     * Deep link to the offer; it stays null when none is present.
     */
    @Element
    private String clickout;
    /**
     * Further content to be displayed
     */
    @Element
    private HCIExternalContent extCont;
    /**
     * Further content for the action bar
     */
    @Element
    private HCIExternalContent extContActionBar;
    /**
     * Further content for the connection summary
     */
    @Element
    private HCIExternalContent extContConSum;
    /**
     * Further content for the overview
     */
    @Element
    private HCIExternalContent extContOverview;
    /**
     * Further content for the sticky area
     */
    @Element
    private HCIExternalContent extContSticky;
    /**
     * Multiple tariffs with fare and ticket information
     */
    @Element
    private List<HCITariffFareSet> fareSetL = new ArrayList<HCITariffFareSet>();
    /**
     * List of messages
     */
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * Name of a profile to be used for a subsequent request
     */
    @Element
    private String reloadProfile;
    /**
     * Special RMV sorting options
     */
    @Element
    @Extensions({"RMV.10", "RMV.11"})
    private List<HCIRmvTariffSortKeyProperties> rmvSortKeys = new ArrayList<HCIRmvTariffSortKeyProperties>();
    /**
     * Has no default, so a result without a status leaves this null and callers must check before
     * switching on it.
     */
    @Element
    private HCITariffStatusCode statusCode;
    /**
     * Plain-text companion to statusCode; either can be present without the other.
     */
    @Element
    private String statusText;
    /**
     * List of information box groups
     */
    @Element
    private List<HCITariffInfoBoxGroup> tariffInfoBoxGroupL = new ArrayList<HCITariffInfoBoxGroup>();
    /**
     * Overall price
     */
    @Element
    private HCITariffPrice totalPrice;
    /**
     * Context for a renewed tariff search at a later point in time
     */
    @Element
    private String trfCtxRecon;
    /**
     * List of different tariff variants
     */
    @Element
    private List<HCITariffVariant> variantL = new ArrayList<HCITariffVariant>();

    /**
     * Additional tariff results data
     *
     * @return addData
     */
    public String getAddData() {
        return addData;
    }

    /**
     * Booking data
     *
     * @return bkgData
     */
    public HCIBookingResult getBkgData() {
        return bkgData;
    }

    /**
     * List of filter references
     *
     * @return cFltrRefL
     */
    public List<Integer> getCFltrRefL() {
        // All list fields start empty rather than null, but every setter stores the given
        // reference unchanged, so null is still possible after a set.
        return cFltrRefL;
    }

    /**
     * Deep link to the offer
     *
     * @return clickout
     */
    public String getClickout() {
        return clickout;
    }

    /**
     * Further content to be displayed
     *
     * @return extCont
     */
    public HCIExternalContent getExtCont() {
        return extCont;
    }

    /**
     * Further content for the action bar
     *
     * @return extContActionBar
     */
    public HCIExternalContent getExtContActionBar() {
        return extContActionBar;
    }

    /**
     * Further content for the connection summary
     *
     * @return extContConSum
     */
    public HCIExternalContent getExtContConSum() {
        return extContConSum;
    }

    /**
     * Further content for the overview
     *
     * @return extContOverview
     */
    public HCIExternalContent getExtContOverview() {
        return extContOverview;
    }

    /**
     * Further content for the sticky area
     *
     * @return extContSticky
     */
    public HCIExternalContent getExtContSticky() {
        return extContSticky;
    }

    /**
     * Multiple tariffs with fare and ticket information
     *
     * @return fareSetL
     */
    public List<HCITariffFareSet> getFareSetL() {
        return fareSetL;
    }

    /**
     * List of messages
     *
     * @return msgL
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * Name of a profile to be used for a subsequent request
     *
     * @return reloadProfile
     */
    public String getReloadProfile() {
        return reloadProfile;
    }

    /**
     * Special RMV sorting options
     *
     * @return rmvSortKeys
     */
    public List<HCIRmvTariffSortKeyProperties> getRmvSortKeys() {
        // Filled only for the RMV profiles named on the field, so under other profiles expect an
        // empty list.
        return rmvSortKeys;
    }

    /**
     * Tariff status
     *
     * @return statusCode
     */
    public HCITariffStatusCode getStatusCode() {
        return statusCode;
    }

    /**
     * Status information as plain text
     *
     * @return statusText
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * List of information box groups
     *
     * @return tariffInfoBoxGroupL
     */
    public List<HCITariffInfoBoxGroup> getTariffInfoBoxGroupL() {
        return tariffInfoBoxGroupL;
    }

    /**
     * Overall price
     *
     * @return totalPrice
     */
    public HCITariffPrice getTotalPrice() {
        return totalPrice;
    }

    /**
     * Context for a renewed tariff search at a later point in time
     *
     * @return trfCtxRecon
     */
    public String getTrfCtxRecon() {
        // Opaque string to pass back as trfCtxRecon on a later HCITariffRequest; it is not
        // interpreted here.
        return trfCtxRecon;
    }

    /**
     * List of different tariff variants
     *
     * @return variantL
     */
    public List<HCITariffVariant> getVariantL() {
        return variantL;
    }

    /**
     * Additional tariff results data
     */
    public void setAddData(String addData) {
        this.addData = addData;
    }

    /**
     * Booking data
     */
    public void setBkgData(HCIBookingResult bkgData) {
        this.bkgData = bkgData;
    }

    /**
     * List of filter references
     */
    public void setCFltrRefL(List<Integer> cFltrRefL) {
        this.cFltrRefL = cFltrRefL;
    }

    /**
     * Deep link to the offer
     */
    public void setClickout(String clickout) {
        this.clickout = clickout;
    }

    /**
     * Further content to be displayed
     */
    public void setExtCont(HCIExternalContent extCont) {
        this.extCont = extCont;
    }

    /**
     * Further content for the action bar
     */
    public void setExtContActionBar(HCIExternalContent extContActionBar) {
        this.extContActionBar = extContActionBar;
    }

    /**
     * Further content for the connection summary
     */
    public void setExtContConSum(HCIExternalContent extContConSum) {
        this.extContConSum = extContConSum;
    }

    /**
     * Further content for the overview
     */
    public void setExtContOverview(HCIExternalContent extContOverview) {
        this.extContOverview = extContOverview;
    }

    /**
     * Further content for the sticky area
     */
    public void setExtContSticky(HCIExternalContent extContSticky) {
        this.extContSticky = extContSticky;
    }

    /**
     * Multiple tariffs with fare and ticket information
     */
    public void setFareSetL(List<HCITariffFareSet> fareSetL) {
        this.fareSetL = fareSetL;
    }

    /**
     * List of messages
     */
    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    /**
     * Name of a profile to be used for a subsequent request
     */
    public void setReloadProfile(String reloadProfile) {
        this.reloadProfile = reloadProfile;
    }

    /**
     * Special RMV sorting options
     */
    public void setRmvSortKeys(List<HCIRmvTariffSortKeyProperties> rmvSortKeys) {
        this.rmvSortKeys = rmvSortKeys;
    }

    /**
     * Tariff status
     */
    public void setStatusCode(HCITariffStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Status information as plain text
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * List of information box groups
     */
    public void setTariffInfoBoxGroupL(List<HCITariffInfoBoxGroup> tariffInfoBoxGroupL) {
        this.tariffInfoBoxGroupL = tariffInfoBoxGroupL;
    }

    /**
     * Overall price
     */
    public void setTotalPrice(HCITariffPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Context for a renewed tariff search at a later point in time
     */
    public void setTrfCtxRecon(String trfCtxRecon) {
        this.trfCtxRecon = trfCtxRecon;
    }

    /**
     * List of different tariff variants
     */
    public void setVariantL(List<HCITariffVariant> variantL) {
        this.variantL = variantL;
    }

}
