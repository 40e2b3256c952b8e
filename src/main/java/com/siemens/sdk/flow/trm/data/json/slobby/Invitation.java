/*
 * Holds one invitation: its title, start and end dates, inviter and destination text, and
 * references to the inviting SloUser and a SloLocation. The getters and setters store and return
 * values and references as given, with no checks. compareTo ranks invitations by start date, so a
 * list of them can be put in time order with Collections.sort.
 */
package com.siemens.sdk.flow.trm.data.json.slobby;

import java.util.Date;

/**
 * Implements raw Comparable, so compareTo accepts any Object, and the cast inside it throws
 * ClassCastException for an argument that is not an Invitation.
 */
public class Invitation implements Comparable {

    /**
     * A primitive, so it reads 0 until set, while id, an Integer, reads null.
     */
    private int carparkPermissionRef;
    private Integer id;
    private Date invitationEnd;
    private String invitationTitle;
    private Date invitationStart;
    private String inviter;
    private String locationDestination;
    private String locationDestinationNavi;
    /**
     * Together with SloUser's invitation collection this can link the two objects both ways, so
     * code that follows both links must stop at objects it has already visited.
     */
    private SloUser inviterRef;
    private SloLocation locationRef;

    // Orders invitations by their start time.
    @Override
    public int compareTo(Object other) {
        Invitation otherInvitation = (Invitation) other;
        // Both start dates must be non-null, or Date.after throws NullPointerException. Example:
        // this invitation at 09:00 and the other at 10:00 gives -1, and equal instants to the
        // millisecond give 0.
        if (this.invitationStart.after(otherInvitation.invitationStart)) {
            return 1;
        } else if (this.invitationStart.before(otherInvitation.invitationStart)) {
            return -1;
        }
        return 0;
    }

    public Invitation() {
    }

    public int getCarparkPermissionRef() {
        return carparkPermissionRef;
    }

    public Integer getId() {
        return id;
    }

    public Date getInvitationEnd() {
        return invitationEnd;
    }

    public Date getInvitationStart() {
        return invitationStart;
    }

    public String getInvitationTitle() {
        return invitationTitle;
    }

    public String getInviter() {
        return inviter;
    }

    public SloUser getInviterRef() {
        return inviterRef;
    }

    public String getLocationDestination() {
        return locationDestination;
    }

    public String getLocationDestinationNavi() {
        return locationDestinationNavi;
    }

    public SloLocation getLocationRef() {
        return locationRef;
    }

    public void setCarparkPermissionRef(int carparkPermissionRef) {
        this.carparkPermissionRef = carparkPermissionRef;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvitationEnd(Date invitationEnd) {
        this.invitationEnd = invitationEnd;
    }

    /**
     * Stores the caller's Date itself, so a later change to that Date also moves this invitation's
     * place in any sorted order.
     */
    public void setInvitationStart(Date invitationStart) {
        this.invitationStart = invitationStart;
    }

    public void setInvitationTitle(String invitationTitle) {
        this.invitationTitle = invitationTitle;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setInviterRef(SloUser inviterRef) {
        this.inviterRef = inviterRef;
    }

    public void setLocationDestination(String locationDestination) {
        this.locationDestination = locationDestination;
    }

    public void setLocationDestinationNavi(String locationDestinationNavi) {
        this.locationDestinationNavi = locationDestinationNavi;
    }

    public void setLocationRef(SloLocation locationRef) {
        this.locationRef = locationRef;
    }

}
