/*
 * Holds one user's profile: names, email and mobile, company and photo references, number plate,
 * parking and wifi flags, a status number, a last-update date and the user's invitations. Each
 * field has a plain getter and setter that store and return the value or reference as given, with
 * no validation.
 */
package com.siemens.sdk.flow.trm.data.json.slobby;

import java.util.Collection;
import java.util.Date;

public class SloUser {

    private String companyRef;
    private String firstName;
    private String lastName;
    /**
     * Both flags are primitives and read false until set; needsParking is read through
     * isNeedsParking and needsWifi through getNeedsWifi.
     */
    private boolean needsParking;
    private boolean needsWifi;
    private String photoRef;
    private String email;
    private String numberPlate;
    private Date lastUpdated;
    private String mobile;
    /**
     * A primitive, so it reads 0 until set, while id, an Integer, stays null.
     */
    private int userStatus;
    private Integer id;

    /**
     * Null until set; the getter returns this same collection, so changes made through it alter
     * the user. Invitations in it may point back to this user through inviterRef.
     */
    private Collection<Invitation> invitationCollection;


    public SloUser() {
    }

    public String getCompanyRef() {
        return companyRef;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getId() {
        return id;
    }

    public Collection<Invitation> getInvitationCollection() {
        return invitationCollection;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean getNeedsWifi() {
        return needsWifi;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getPhotoRef() {
        return photoRef;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public boolean isNeedsParking() {
        return needsParking;
    }

    public void setCompanyRef(String companyRef) {
        this.companyRef = companyRef;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvitationCollection(Collection<Invitation> invitationCollection) {
        this.invitationCollection = invitationCollection;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date show
     * here.
     */
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedsParking(boolean needsParking) {
        this.needsParking = needsParking;
    }

    public void setNeedsWifi(boolean needsWifi) {
        this.needsWifi = needsWifi;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public void setPhotoRef(String photoRef) {
        this.photoRef = photoRef;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
