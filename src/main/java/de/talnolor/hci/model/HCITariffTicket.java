package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

/**
 * <p>HCITariffTicket class
 * <p>
 * <p>Ticket information
 * <ul>
 * <li>fSecRefX - Start section reference
 * <li>tSecRefX - End section reference
 * <li>fStopRefX - Starting station reference
 * <li>tStopRefX - Destination station reference
 * </ul>
 */
public class HCITariffTicket {

    /**
     * Additional ticket information
     */
    @Element
    private String addData;
    /**
     * Additional, output-relevant ticket information
     */
    @Element
    private String desc;
    /**
     * Detailed output text for ticket lists
     */
    @Element
    private String dtl;
    /**
     * Reference to the style used for detail lists
     */
    @Element
    private Integer dtlStyleX;
    /**
     * Further content to be displayed in a ticket
     */
    @Element
    private HCIExternalContent extCont;
    /**
     * Section reference at which the ticket begins
     */
    @Element
    private Integer fSecRefX;
    /**
     * Reference to the starting stop
     */
    @Element
    private Integer fStopRefX;
    /**
     * Date from which the ticket is valid
     */
    @Element
    @Extensions("DYNAMO.1")
    private String fValDate;
    /**
     * Time from which the ticket is valid
     */
    @Element
    @Extensions("DYNAMO.1")
    private String fValTime;
    /**
     * Reference to the header style
     */
    @Element
    private Integer hdrStyleX;
    /**
     * Reference to an icon
     */
    @Element
    private Integer icoX;
    /**
     * Abbreviated name for ticket lists
     */
    @Element
    private String name;
    /**
     * Output name
     */
    @Element
    @Extensions("DYNAMO.1")
    private String outputName;
    /**
     * ID of the destination location of the ticket
     */
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("-1")
    private Integer destLocId = -1;
    /**
     * Ticket price
     */
    @Element
    private HCITariffPrice price;
    /**
     * ID of the start location of the ticket
     */
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("-1")
    private Integer startLocId = -1;
    /**
     * Section reference at which the ticket ends
     */
    @Element
    private Integer tSecRefX;
    /**
     * Reference to the destination stop
     */
    @Element
    private Integer tStopRefX;
    /**
     * Date until which the ticket is valid
     */
    @Element
    @Extensions("DYNAMO.1")
    private String tValDate;
    /**
     * Time until which the ticket is valid
     */
    @Element
    @Extensions("DYNAMO.1")
    private String tValTime;
    /**
     * Ticket type key
     */
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("-1")
    private Integer typeKey = -1;
    /**
     * ID of the via location of the ticket
     */
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("-1")
    private Integer viaLocId = -1;

    /**
     * Additional ticket information
     *
     * @return addData
     */
    public String getAddData() {
        // All getters return the stored values directly without defaulting.
        return addData;
    }

    /**
     * Additional, output-relevant ticket information
     *
     * @return desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * ID of the destination location of the ticket
     *
     * @return destLocId
     */
    public Integer getDestLocId() {
        // -1 is the declared default for the location IDs and the type key and is used when the
        // value is not sent, so treat -1 as unset rather than as a real ID.
        return destLocId;
    }

    /**
     * Detailed output text for ticket lists
     *
     * @return dtl
     */
    public String getDtl() {
        return dtl;
    }

    /**
     * Reference to the style used for detail lists
     *
     * @return dtlStyleX
     */
    public Integer getDtlStyleX() {
        return dtlStyleX;
    }

    /**
     * Further content to be displayed in a ticket
     *
     * @return extCont
     */
    public HCIExternalContent getExtCont() {
        return extCont;
    }

    /**
     * Section reference at which the ticket begins
     *
     * @return fSecRefX
     */
    public Integer getFSecRefX() {
        // fSecRefX and tSecRefX are indexes into section lists held elsewhere in the response;
        // they have no default and stay null when absent.
        return fSecRefX;
    }

    /**
     * Reference to the starting stop
     *
     * @return fStopRefX
     */
    public Integer getFStopRefX() {
        // fStopRefX and tStopRefX likewise index stops held elsewhere in the response, and null
        // means no reference.
        return fStopRefX;
    }

    /**
     * Date from which the ticket is valid
     *
     * @return fValDate
     */
    public String getFValDate() {
        // Validity dates and times are kept as unparsed strings and are sent only under the
        // DYNAMO.1 profile.
        return fValDate;
    }

    /**
     * Time from which the ticket is valid
     *
     * @return fValTime
     */
    public String getFValTime() {
        return fValTime;
    }

    /**
     * Reference to the header style
     *
     * @return hdrStyleX
     */
    public Integer getHdrStyleX() {
        // The style indexes hdrStyleX and dtlStyleX and the icon index icoX have no default, so
        // null means none was given.
        return hdrStyleX;
    }

    /**
     * Reference to an icon
     *
     * @return icoX
     */
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Abbreviated name for ticket lists
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Output name
     *
     * @return outputName
     */
    public String getOutputName() {
        return outputName;
    }

    /**
     * Ticket price
     *
     * @return price
     */
    public HCITariffPrice getPrice() {
        // The price may be null when the ticket carries none.
        return price;
    }

    /**
     * ID of the start location of the ticket
     *
     * @return startLocId
     */
    public Integer getStartLocId() {
        return startLocId;
    }

    /**
     * Section reference at which the ticket ends
     *
     * @return tSecRefX
     */
    public Integer getTSecRefX() {
        return tSecRefX;
    }

    /**
     * Reference to the destination stop
     *
     * @return tStopRefX
     */
    public Integer getTStopRefX() {
        return tStopRefX;
    }

    /**
     * Date until which the ticket is valid
     *
     * @return tValDate
     */
    public String getTValDate() {
        return tValDate;
    }

    /**
     * Time until which the ticket is valid
     *
     * @return tValTime
     */
    public String getTValTime() {
        return tValTime;
    }

    /**
     * Ticket type key
     *
     * @return typeKey
     */
    public Integer getTypeKey() {
        return typeKey;
    }

    /**
     * ID of the via location of the ticket
     *
     * @return viaLocId
     */
    public Integer getViaLocId() {
        return viaLocId;
    }

    /**
     * Additional ticket information
     */
    public void setAddData(String addData) {
        this.addData = addData;
    }

    /**
     * Additional, output-relevant ticket information
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * ID of the destination location of the ticket
     */
    public void setDestLocId(Integer destLocId) {
        // Setters store the value unchecked; passing null replaces the -1 default with null.
        this.destLocId = destLocId;
    }

    /**
     * Detailed output text for ticket lists
     */
    public void setDtl(String dtl) {
        this.dtl = dtl;
    }

    /**
     * Reference to the style used for detail lists
     */
    public void setDtlStyleX(Integer dtlStyleX) {
        this.dtlStyleX = dtlStyleX;
    }

    /**
     * Further content to be displayed in a ticket
     */
    public void setExtCont(HCIExternalContent extCont) {
        this.extCont = extCont;
    }

    /**
     * Section reference at which the ticket begins
     */
    public void setFSecRefX(Integer fSecRefX) {
        this.fSecRefX = fSecRefX;
    }

    /**
     * Reference to the starting stop
     */
    public void setFStopRefX(Integer fStopRefX) {
        this.fStopRefX = fStopRefX;
    }

    /**
     * Date from which the ticket is valid
     */
    public void setFValDate(String fValDate) {
        this.fValDate = fValDate;
    }

    /**
     * Time from which the ticket is valid
     */
    public void setFValTime(String fValTime) {
        this.fValTime = fValTime;
    }

    /**
     * Reference to the header style
     */
    public void setHdrStyleX(Integer hdrStyleX) {
        this.hdrStyleX = hdrStyleX;
    }

    /**
     * Reference to an icon
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * Abbreviated name for ticket lists
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Output name
     */
    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    /**
     * Ticket price
     */
    public void setPrice(HCITariffPrice price) {
        this.price = price;
    }

    /**
     * ID of the start location of the ticket
     */
    public void setStartLocId(Integer startLocId) {
        this.startLocId = startLocId;
    }

    /**
     * Section reference at which the ticket ends
     */
    public void setTSecRefX(Integer tSecRefX) {
        this.tSecRefX = tSecRefX;
    }

    /**
     * Reference to the destination stop
     */
    public void setTStopRefX(Integer tStopRefX) {
        this.tStopRefX = tStopRefX;
    }

    /**
     * Date until which the ticket is valid
     */
    public void setTValDate(String tValDate) {
        this.tValDate = tValDate;
    }

    /**
     * Time until which the ticket is valid
     */
    public void setTValTime(String tValTime) {
        this.tValTime = tValTime;
    }

    /**
     * Ticket type key
     */
    public void setTypeKey(Integer typeKey) {
        this.typeKey = typeKey;
    }

    /**
     * ID of the via location of the ticket
     */
    public void setViaLocId(Integer viaLocId) {
        this.viaLocId = viaLocId;
    }

}
