package de.talnolor.hci.model;

import haf.Element;

/**
 * This action service implements the registration of a client for notifications.
 */
public class HCIServiceRequest_NotificationStore extends HCIServiceRequest {

    /**
     * The notification data to store
     */
    @Element
    private HCINotification notification;

    /**
     * Null until set; this class holds no other data.
     */
    public HCINotification getNotification() {
        return notification;
    }

    /**
     * Stores the reference without copying it.
     */
    public void setNotification(HCINotification notification) {
        this.notification = notification;
    }
}
