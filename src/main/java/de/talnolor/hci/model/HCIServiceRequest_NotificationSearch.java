package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Query all notifications for a device-ID and a specified Date/Time/Period.
 */
public class HCIServiceRequest_NotificationSearch extends HCIServiceRequest {

    /**
     * Request date (for which notifications shall be returned)
     */
    public String getDate() {
        return date;
    }

    /**
     * Request date (for which notifications shall be returned)
     */
    public void setDate(String date) {
        this.date = date;
    }

    @Element
    private String date;

    /**
     * It is possible to provide an event ID for REQ_EVENT.
     * If no eventId is provided, only default events will be returned
     */
    public String getEvent() {
        return event;
    }

    /**
     * It is possible to provide an event ID for REQ_EVENT.
     * If no eventId is provided, only default events will be returned
     */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Null means only default events are returned.
     */
    @Element
    private String event;

    /**
     * see JourneyFilter allows you to filter the output notifications.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * see JourneyFilter allows you to filter the output notifications.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Starts as an empty list, not null, and is mutable through the getter.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * see LocationFilter allows you to filter stations and footpaths in the output notifications.
     */
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * see LocationFilter allows you to filter stations and footpaths in the output notifications.
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    /**
     * Same handling as jnyFltrL: an empty list at first, replaceable with null.
     */
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    /**
     * for a user which is using the application for a longer time, it is important to continue a rudimentary
     * notification when changing the data release. The migration period can be set here with an entry
     * which is unset as default.
     */
    public Integer getPeriod() {
        return period;
    }

    /**
     * for a user which is using the application for a longer time, it is important to continue a rudimentary
     * notification when changing the data release. The migration period can be set here with an entry
     * which is unset as default.
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * Starts at -1, which stands for "unset" as the getter note describes, so any real period must
     * not be -1.
     */
    @Element
    @DefaultValue("-1")
    private Integer period = -1;

    /**
     * role of the receiver
     */
    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    /**
     * role of the receiver
     */
    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    /**
     * Starts as U to match the declared default.
     */
    @Element
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;

    /**
     * In order to refer to an existing user account, this field shall describe the publisher id
     * associated with the relevant account and USER user.
     * The rcvUid shall uniquely identify a single user listening to notification requests.
     */
    public String getRcvUId() {
        // Per the getter note, it must identify exactly one listening user, and it is not checked
        // here.
        return rcvUId;
    }

    /**
     * In order to refer to an existing user account, this field shall describe the publisher id
     * associated with the relevant account and USER user.
     * The rcvUid shall uniquely identify a single user listening to notification requests.
     */
    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
    }

    @Element
    private String rcvUId;

    /**
     * optional rect element (select an region aka viewport). This allows you
     * to reduce the amount of JourneyMessage which is returned in case.
     */
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * optional rect element (select an region aka viewport). This allows you
     * to reduce the amount of JourneyMessage which is returned in case.
     */
    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * Optional; null leaves the viewport unrestricted.
     */
    @Element
    private HCIGeoRect rect;

    /**
     * Request time (for which notifications shall be returned)
     */
    public String getTime() {
        return time;
    }

    /**
     * Request time (for which notifications shall be returned)
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Element
    private String time;

    /**
     * Identifies the requesting user. The uId is an existing unique identifier of a publisher account.
     * This name is a freely choosable name for the user
     * and need not relate anyhow for the registered user on the main webpage.
     */
    public String getUId() {
        return uId;
    }

    /**
     * Identifies the requesting user. The uId is an existing unique identifier of a publisher account.
     * This name is a freely choosable name for the user
     * and need not relate anyhow for the registered user on the main webpage.
     */
    public void setUId(String uId) {
        this.uId = uId;
    }

    /**
     * No default value, so it stays null until setUId is called.
     */
    @Element
    private String uId;

}
