/*
 * Describes one event with its date range, timezone value, venue, organiser and list of event
 * days. The organiser appears twice, as a plain string and as an EventOrganiser object, and the
 * two are kept independently. Every property is set and read through plain accessors, with nothing
 * derived or validated.
 */
package com.siemens.sdk.flow.trm.data.json.evt;

import java.util.Date;
import java.util.List;

public class Event {

    private String description;
    private String eventCode;
    /**
     * Holds the list reference given to setEventDays; it stays null until set, and nothing here
     * checks that the days fall between fromDate and tillDate.
     */
    private List<EventDay> eventDays;
    /**
     * Because this is a primitive int, an event with no timezone value reads 0, which cannot be
     * told apart from a stored 0; its unit is not fixed by this class.
     */
    private int eventTimezone;
    private Date fromDate;
    /**
     * This is a boxed Integer, so an unset id is null rather than 0, unlike the primitive ids in
     * the car park classes.
     */
    private Integer id;
    private String imageRef;
    private String logoRef;
    private String name;
    private String organiser;
    private EventOrganiser organiserRef;
    private Date tillDate;
    private Venue venue;

    public String getDescription() {
        return description;
    }

    public String getEventCode() {
        return eventCode;
    }

    public List<EventDay> getEventDays() {
        return eventDays;
    }

    public int getEventTimezone() {
        return eventTimezone;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Integer getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getLogoRef() {
        return logoRef;
    }

    public String getName() {
        return name;
    }

    public String getOrganiser() {
        return organiser;
    }

    public EventOrganiser getOrganiserRef() {
        return organiserRef;
    }

    public Date getTillDate() {
        return tillDate;
    }

    public Venue getVenue() {
        return venue;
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
