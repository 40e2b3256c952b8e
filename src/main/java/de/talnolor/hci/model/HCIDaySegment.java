package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * The time axis for a trip shown in TariffBoard
 */
public class HCIDaySegment {

    /**
     * Best calculated price for daySegment
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private de.talnolor.hci.model.HCITariffPrice bestPrice;
    /**
     * Indicator to calculate the height of the segment
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Integer segmentHeightIndicator;
    /**
     * Connection refs to price information in TariffBoard
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private List<Integer> conRefL = new ArrayList<Integer>();
    /**
     * Date when this segment start or hotspot date
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private String fromDate;
    /**
     * Time when this segment start or hotspot time
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private String fromTime;
    /**
     * Daysegment ID referernce in TariffBoard
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private String id;
    /**
     * Field to determine if the price is a complete price
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Boolean isCompletePrice;
    /**
     * Date when this segment ends
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private String toDate;
    /**
     * Time when this segment ends
     */
    @Element
    @Extensions({
        "DB.R20.08.a", 
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private String toTime;
    /**
     * Indicator for the TBP state the segment is in (closed, open)
     */
    @Element
    @Extensions({
        "DB.R20.08.b", 
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Integer tbpState;

    /**
     * Best calculated price for daySegment
     */
    public de.talnolor.hci.model.HCITariffPrice getBestPrice() {
        // Returns the stored reference itself, so the result may be null when no price was set.
        return bestPrice;
    }

    /**
     * Connection refs to price information in TariffBoard
     */
    public List<Integer> getConRefL() {
        // Returns the live list, not a copy; changes made through it change this segment. It
        // starts empty but becomes null if setConRefL was given null.
        return conRefL;
    }

    /**
     * Date when this segment start or hotspot date
     */
    public String getFromDate() {
        // Kept as an unparsed string; no date format is checked here, so callers must parse it
        // themselves.
        return fromDate;
    }

    /**
     * Time when this segment start or hotspot time
     */
    public String getFromTime() {
        // Kept as an unparsed string with no format check; pair it with getFromDate to place the
        // segment start.
        return fromTime;
    }

    /**
     * Daysegment ID referernce in TariffBoard
     */
    public String getId() {
        return id;
    }

    /**
     * Field to determine if the price is a complete price
     */
    public Boolean getIsCompletePrice() {
        // Boxed Boolean, so it may be null when unset; unboxing it directly would throw a
        // NullPointerException.
        return isCompletePrice;
    }

    /**
     * Indicator to calculate the height of the segment
     */
    public Integer getSegmentHeightIndicator() {
        // Boxed Integer with no default, so it is null until set and must be checked before
        // unboxing.
        return segmentHeightIndicator;
    }

    /**
     * Indicator for the TBP state the segment is in (closed, open)
     */
    public Integer getTbpState() {
        // Null when unset; no range of states is enforced here, any integer is accepted.
        return tbpState;
    }

    /**
     * Date when this segment ends
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * Time when this segment ends
     */
    public String getToTime() {
        return toTime;
    }

    /**
     * Best calculated price for daySegment
     */
    public void setBestPrice(de.talnolor.hci.model.HCITariffPrice bestPrice) {
        // Stores the reference without copying, so later changes to the price object show through
        // this segment.
        this.bestPrice = bestPrice;
    }

    /**
     * Connection refs to price information in TariffBoard
     */
    public void setConRefL(List<Integer> conRefL) {
        // Takes ownership of the caller's list without copying; passing null replaces the empty
        // default list with null.
        this.conRefL = conRefL;
    }

    /**
     * Date when this segment start or hotspot date
     */
    public void setFromDate(String fromDate) {
        // Accepts any string or null; no check against toDate is made, so start after end is not
        // rejected here.
        this.fromDate = fromDate;
    }

    /**
     * Time when this segment start or hotspot time
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * Daysegment ID referernce in TariffBoard
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Field to determine if the price is a complete price
     */
    public void setIsCompletePrice(Boolean isCompletePrice) {
        this.isCompletePrice = isCompletePrice;
    }

    /**
     * Indicator to calculate the height of the segment
     */
    public void setSegmentHeightIndicator(Integer segmentHeightIndicator) {
        this.segmentHeightIndicator = segmentHeightIndicator;
    }

    /**
     * Indicator for the TBP state the segment is in (closed, open)
     */
    public void setTbpState(Integer tbpState) {
        // Any integer is accepted; no mapping to closed or open states is done in this class.
        this.tbpState = tbpState;
    }

    /**
     * Date when this segment ends
     */
    public void setToDate(String toDate) {
        // No ordering check against fromDate is made here.
        this.toDate = toDate;
    }

    /**
     * Time when this segment ends
     */
    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

}
