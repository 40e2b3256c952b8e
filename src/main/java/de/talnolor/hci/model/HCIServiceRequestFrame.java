package de.talnolor.hci.model;

import haf.Element;

/**
 * The root element for the HCI request.
 */
public class HCIServiceRequestFrame
{
    /**
     * The request configuration.
     */
    @Element
    private HCIRequestConfig cfg;
    /**
     * The request context.
     */
    @Element
    private String ctx;
    /**
     * Identifier of the request frame.
     */
    @Element
    private String id;
    /**
     * Specifies the service method to be used.
     */
    @Element
    private HCIServiceMethod meth;
    /**
     * Service request, specific for selected method.
     */
    @Element
    private HCIServiceRequest req;

    /**
     * Gets the value of the cfg attribute.
     *
     * @return config attribute value
     */
    public HCIRequestConfig getCfg()
    {
        // Every field starts as null and stays null until its setter is called. Getters never
        // substitute a default, so callers must handle null.
        return this.cfg;
    }

    /**
     * Gets the value of the ctx attribute.
     *
     * @return context attribute value
     */
    public String getCtx()
    {
        return this.ctx;
    }

    /**
     * Gets the value of the id attribute.
     *
     * @return id attribute value
     */
    public String getId()
    {
        return this.id;
    }

    /**
     * Gets the value of the meth attribute.
     *
     * @return method attribute value
     */
    public HCIServiceMethod getMeth()
    {
        // The method is kept as an enum here. Its string form, for example "TripSearch", comes
        // from HCIServiceMethod.toString.
        return this.meth;
    }

    /**
     * Gets the value of the req attribute.
     *
     * @return request attribute value
     */
    public HCIServiceRequest getReq()
    {
        // The concrete subclass of HCIServiceRequest stored here is not checked against meth.
        // Keeping the two consistent is up to whoever fills the frame.
        return this.req;
    }

    /**
     * Sets the value of the cfg attribute.
     *
     * @param value config attribute value to set
     */
    public void setCfg( HCIRequestConfig value )
    {
        this.cfg = value;
    }

    /**
     * Sets the value of the ctx attribute.
     *
     * @param value context attribute value to set
     */
    public void setCtx( String value )
    {
        this.ctx = value;
    }

    /**
     * Sets the value of the id attribute.
     *
     * @param value id attribute value to set
     */
    public void setId( String value )
    {
        this.id = value;
    }

    /**
     * Sets the value of the meth attribute.
     *
     * @param value method attribute value to set
     */
    public void setMeth( HCIServiceMethod value )
    {
        this.meth = value;
    }

    /**
     * Sets the value of the req attribute.
     *
     * @param value request attribute value to set
     */
    public void setReq( HCIServiceRequest value )
    {
        // Storing the reference is enough here; the request object itself is not duplicated.
        this.req = value;
    }
}
