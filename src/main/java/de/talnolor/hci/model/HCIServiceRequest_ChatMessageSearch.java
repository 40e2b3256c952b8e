package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for chat messages.
 */
public class HCIServiceRequest_ChatMessageSearch extends HCIServiceRequest
{
    /**
     * Start date of the requested period.
     */
    @Element
    private String date;
    /**
     * Filters applied to journeys contained in chat messages.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    /**
     * Filters applied to locations contained in chat messages.
     */
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    /**
     * Length of the requested period; defaults to -1.
     */
    @Element
    @DefaultValue( "-1" )
    private Integer period = -1;
    /**
     * Role of the receiver; defaults to {@link HCIUserRole#U}.
     */
    @Element
    @DefaultValue( "U" )
    private HCIUserRole rcvRole = HCIUserRole.U;
    /**
     * User ID of the receiver.
     */
    @Element
    private String rcvUId;
    /**
     * Geographic restriction for the returned messages.
     */
    @Element
    private HCIGeoRect rect;
    /**
     * Start time of the requested period.
     */
    @Element
    private String time;
    /**
     * The user ID.
     */
    @Element
    private String uId;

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
     * Gets the value of the jnyFltrL attribute.
     *
     * @return journey filter list attribute value
     */
    public List<HCIJourneyFilter> getJnyFltrL()
    {
        // This returns the live list, so adding to it changes this request. It starts empty but
        // becomes null if a setter passes null.
        return this.jnyFltrL;
    }

    /**
     * Gets the value of the locFltrL attribute.
     *
     * @return location filter list attribute value
     */
    public List<HCILocationFilter> getLocFltrL()
    {
        return this.locFltrL;
    }

    /**
     * Gets the value of the period attribute.
     *
     * @return period attribute value
     */
    public Integer getPeriod()
    {
        // The default -1 appears twice, in the field initialiser and in the DefaultValue annotation. A
        // change to one must be made to the other too.
        return this.period;
    }

    /**
     * Gets the value of the rcvRole attribute.
     *
     * @return receiver role attribute value
     */
    public HCIUserRole getRcvRole()
    {
        // The default is HCIUserRole.U, stated both here and in the DefaultValue annotation. Setting null
        // replaces that default with no role.
        return this.rcvRole;
    }

    /**
     * Gets the value of the rcvUId attribute.
     *
     * @return receiver UID attribute value
     */
    public String getRcvUId()
    {
        return this.rcvUId;
    }

    /**
     * Gets the value of the rect attribute.
     *
     * @return rect attribute value
     */
    public HCIGeoRect getRect()
    {
        return this.rect;
    }

    /**
     * Gets the value of the time attribute.
     *
     * @return time attribute value
     */
    public String getTime()
    {
        return this.time;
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
     * Sets the value of the date attribute.
     *
     * @param value date attribute value to set
     */
    public void setDate( String value )
    {
        this.date = value;
    }

    /**
     * Sets the value of the jnyFltrL attribute.
     *
     * @param value journey filter list attribute value to set
     */
    public void setJnyFltrL( List<HCIJourneyFilter> value )
    {
        // This stores the caller's list itself, so later changes the caller makes to that list
        // show up in this request. Passing null removes the empty default.
        this.jnyFltrL = value;
    }

    /**
     * Sets the value of the locFltrL attribute.
     *
     * @param value location filter list attribute value to set
     */
    public void setLocFltrL( List<HCILocationFilter> value )
    {
        this.locFltrL = value;
    }

    /**
     * Sets the value of the period attribute.
     *
     * @param value period attribute value to set
     */
    public void setPeriod( Integer value )
    {
        // Because the type is Integer, null is accepted and differs from the -1 default.
        this.period = value;
    }

    /**
     * Sets the value of the rcvRole attribute.
     *
     * @param value receiver role attribute value to set
     */
    public void setRcvRole( HCIUserRole value )
    {
        this.rcvRole = value;
    }

    /**
     * Sets the value of the rcvUId attribute.
     *
     * @param value receiver UID attribute value to set
     */
    public void setRcvUId( String value )
    {
        this.rcvUId = value;
    }

    /**
     * Sets the value of the rect attribute.
     *
     * @param value rect attribute value to set
     */
    public void setRect( HCIGeoRect value )
    {
        this.rect = value;
    }

    /**
     * Sets the value of the time attribute.
     *
     * @param value time attribute value to set
     */
    public void setTime( String value )
    {
        this.time = value;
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
}
