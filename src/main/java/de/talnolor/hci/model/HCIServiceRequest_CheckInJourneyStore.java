package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Stores a check-in or check-out of the user for a journey.
 */
public class HCIServiceRequest_CheckInJourneyStore extends HCIServiceRequest
{
    /**
     * Arrival location index; defaults to -1.
     */
    @Element
    @DefaultValue( "-1" )
    private Integer aLocIdx = -1;
    /**
     * Departure location index; defaults to -1.
     */
    @Element
    @DefaultValue( "-1" )
    private Integer dLocIdx = -1;
    /**
     * True for check-in, false for check-out.
     */
    @Element
    private Boolean checkIn;
    /**
     * Journey date.
     */
    @Element
    private String date;
    /**
     * Journey identifier.
     */
    @Element
    private String jid;
    /**
     * The user ID.
     */
    @Element
    private String uId;
    /**
     * Coordinates of the user's current position.
     */
    @Element
    private HCICoord uPos;

    /**
     * Gets the value of the aLocIdx attribute.
     *
     * @return arrival location index attribute value
     */
    public Integer getALocIdx()
    {
        // Both location indices default to -1, matching the DefaultValue annotations. The boxed Integer
        // type also allows null, which is a distinct state from -1.
        return this.aLocIdx;
    }

    /**
     * Gets the value of the checkIn attribute.
     *
     * @return check-in attribute value
     */
    public Boolean getCheckIn()
    {
        // Boolean is boxed, so besides true for check-in and false for check-out, it may be null
        // when never set. Unboxing it into a boolean would then throw a NullPointerException.
        return this.checkIn;
    }

    /**
     * Gets the value of the dLocIdx attribute.
     *
     * @return departure location index attribute value
     */
    public Integer getDLocIdx()
    {
        return this.dLocIdx;
    }

    /**
     * Gets the value of the date attribute.
     *
     * @return date attribute value
     */
    public String getDate()
    {
        return this.date;
    }

    /**
     * Gets the value of the jid attribute.
     *
     * @return journey identifier attribute value
     */
    public String getJid()
    {
        return this.jid;
    }

    /**
     * Gets the value of the uId attribute.
     *
     * @return UID attribute value
     */
    public String getUId()
    {
        return this.uId;
    }

    /**
     * Gets the value of the uPos attribute.
     *
     * @return user position attribute value
     */
    public HCICoord getUPos()
    {
        return this.uPos;
    }

    /**
     * Sets the value of the aLocIdx attribute.
     *
     * @param value arrival location index attribute value to set
     */
    public void setALocIdx( Integer value )
    {
        // No range check is applied, so any integer, including negatives other than -1, is stored
        // as given.
        this.aLocIdx = value;
    }

    /**
     * Sets the value of the checkIn attribute.
     *
     * @param value check-in attribute value to set
     */
    public void setCheckIn( Boolean value )
    {
        this.checkIn = value;
    }

    /**
     * Sets the value of the dLocIdx attribute.
     *
     * @param value departure location index attribute value to set
     */
    public void setDLocIdx( Integer value )
    {
        this.dLocIdx = value;
    }

    /**
     * Sets the value of the date attribute.
     *
     * @param value date attribute value to set
     */
    public void setDate( String value )
    {
        this.date = value;
    }

    /**
     * Sets the value of the jid attribute.
     *
     * @param value journey identifier attribute value to set
     */
    public void setJid( String value )
    {
        this.jid = value;
    }

    /**
     * Sets the value of the uId attribute.
     *
     * @param value UID attribute value to set
     */
    public void setUId( String value )
    {
        this.uId = value;
    }

    /**
     * Sets the value of the uPos attribute.
     *
     * @param value user position attribute value to set
     */
    public void setUPos( HCICoord value )
    {
        this.uPos = value;
    }
}
