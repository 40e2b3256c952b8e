package de.talnolor.hci.model;

import haf.Element;

/**
 * Stores a check-in or check-out of the user for a trip.
 */
public class HCIServiceRequest_CheckInTripStore extends HCIServiceRequest
{
    /**
     * True for check-in, false for check-out.
     */
    @Element
    private Boolean checkIn;
    /**
     * The reconstruction context of the trip.
     */
    @Element
    private String reconCtx;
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
     * Gets the value of the checkIn attribute.
     *
     * @return check-in attribute value
     */
    public Boolean getCheckIn()
    {
        // The field may be null as well as true or false. Unboxing a null value throws a
        // NullPointerException.
        return this.checkIn;
    }

    /**
     * Gets the value of the reconCtx attribute.
     *
     * @return reconstruction context attribute value
     */
    public String getReconCtx()
    {
        // This holds a reconstruction context string, where the journey variant uses jid and date.
        // The value is stored and returned without any checking.
        return this.reconCtx;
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
     * Sets the value of the checkIn attribute.
     *
     * @param value check-in attribute value to set
     */
    public void setCheckIn( Boolean value )
    {
        this.checkIn = value;
    }

    /**
     * Sets the value of the reconCtx attribute.
     *
     * @param value reconstruction context attribute value to set
     */
    public void setReconCtx( String value )
    {
        this.reconCtx = value;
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
