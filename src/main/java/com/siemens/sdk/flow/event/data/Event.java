/*
 * Holds one event's data as plain mutable state: name, code, description, date range, time-zone
 * value, image and logo references, venue, the organiser as both a string and an EventOrganiser
 * object, and its list of days. Accessors store and return references unchanged. The exception is
 * getEventDays, which fills in an empty list on first read, so callers can iterate or add days
 * without a null check.
 */
package com.siemens.sdk.flow.event.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Event {
    private String description;
    private String eventCode;
    private List<EventDay> eventDays;
    /**
     * A primitive int, so an unset time zone reads as 0 rather than null, unlike the boxed id.
     */
    private int eventTimezone;
    private Date fromDate;
    private Integer id;
    private String imageRef;
    private String logoRef;
    private String name;
    /**
     * The free-text organiser and organiserRef are set independently, and neither setter updates
     * the other.
     */
    private String organiser;
    private EventOrganiser organiserRef;
    private Date tillDate;
    private Venue venue;

    public String getDescription() {
        return this.description;
    }

    public String getEventCode() {
        return this.eventCode;
    }

    /**
     * The created list is stored in the field, so days added to the returned list stay on the
     * event. After setEventDays(null), the next read creates a fresh empty list.
     */
    public List<EventDay> getEventDays() {
        if (this.eventDays == null) {
            this.eventDays = new ArrayList();
        }
        return this.eventDays;
    }

    public int getEventTimezone() {
        return this.eventTimezone;
    }

    public Date getFromDate() {
        return this.fromDate;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImageRef() {
        return this.imageRef;
    }

    public String getLogoRef() {
        return this.logoRef;
    }

    public String getName() {
        return this.name;
    }

    public String getOrganiser() {
        return this.organiser;
    }

    public EventOrganiser getOrganiserRef() {
        return this.organiserRef;
    }

    public Date getTillDate() {
        return this.tillDate;
    }

    public Venue getVenue() {
        return this.venue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventDays(List<EventDay> eventDays) {
        this.eventDays = eventDays;
    }

    public void setEventTimezone(int eventTimezone) {
        this.eventTimezone = eventTimezone;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setLogoRef(String logoRef) {
        this.logoRef = logoRef;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganiser(String organiser) {
        this.organiser = organiser;
    }

    public void setOrganiserRef(EventOrganiser organiserRef) {
        this.organiserRef = organiserRef;
    }

    public void setTillDate(Date tillDate) {
        this.tillDate = tillDate;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }
}
