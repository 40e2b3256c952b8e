package de.talnolor.hci.model;

import haf.Element;

/**
 * Stores a chat message.
 */
public class HCIServiceRequest_ChatMessageStore extends HCIServiceRequest
{
    /**
     * The chat message to store.
     */
    @Element
    private HCIChatMessage msg;

    /**
     * Gets the value of the msg attribute.
     *
     * @return message attribute value
     */
    public HCIChatMessage getMsg()
    {
        // This stays null until setMsg is called.
        return this.msg;
    }

    /**
     * Sets the value of the msg attribute.
     *
     * @param value message attribute value to set
     */
    public void setMsg( HCIChatMessage value )
    {
        this.msg = value;
    }
}
