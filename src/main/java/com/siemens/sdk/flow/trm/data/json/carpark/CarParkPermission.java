/*
 * Records one permission linking a user to a car park over a time window, with a link to an
 * invitation, and orders permissions by their start time. Most references are boxed Integers that
 * stay null when absent, while invitationRef is a primitive that reads 0.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

import java.util.Date;

public class CarParkPermission implements Comparable {


    private Integer availableOperations;
    private Integer carparkRef;
    private Integer id;
    private int invitationRef;

    /**
     * getPermissionFrom returns this same Date object, so changing it in place also changes how
     * this permission sorts.
     */
    private Date permissionFrom;

    private Date permissionTill;

    private Integer usageStatus;
    private Integer userRef;

    @Override
    public int compareTo(Object other){
        // Sorts the earlier permissionFrom first: after gives 1, before gives -1 and the same
        // instant gives 0. Both objects need permissionFrom set, since a null start on either side
        // throws NullPointerException; permissionTill plays no part in the order.
        CarParkPermission otherPermission = (CarParkPermission)other;
        if (this.permissionFrom.after(otherPermission.permissionFrom)){
            return 1;
        }
        else if (this.permissionFrom.before(otherPermission.permissionFrom)){
            return -1;
        }
        else {
            return 0;
        }
    }

    public Integer getAvailableOperations() {
        return availableOperations;
    }

    public Integer getCarparkRef() {
        return carparkRef;
    }

    public Integer getId() {
        return id;
    }

    public int getInvitationRef() {
        return invitationRef;
    }

    public Date getPermissionFrom() {
        return permissionFrom;
    }

    public Date getPermissionTill() {
        return permissionTill;
    }

    public Integer getUsageStatus() {
        return usageStatus;
    }

    public Integer getUserRef() {
        return userRef;
    }

    public void setAvailableOperations(Integer availableOperations) {
        this.availableOperations = availableOperations;
    }

    public void setCarparkRef(Integer carparkRef) {
        this.carparkRef = carparkRef;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvitationRef(int invitationRef) {
        this.invitationRef = invitationRef;
    }

    public void setPermissionFrom(Date permissionFrom) {
        this.permissionFrom = permissionFrom;
    }

    public void setPermissionTill(Date permissionTill) {
        this.permissionTill = permissionTill;
    }

    public void setUsageStatus(Integer usageStatus) {
        this.usageStatus = usageStatus;
    }

    public void setUserRef(Integer userRef) {
        this.userRef = userRef;
    }
}
