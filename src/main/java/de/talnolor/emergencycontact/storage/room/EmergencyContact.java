package de.talnolor.emergencycontact.storage.room;

import android.graphics.drawable.Drawable;

import ellazo.DrawableIcon;

/**
 * This Object is the representation of an Emergency Contact and its contact information.
 */
public class EmergencyContact {
    private int uid;
    private String name;
    private String phoneNumber;
    private DrawableIcon storageDrawable;

    /**
     * Constructor of a single new Emergency Contact.
     *
     * @param name            The Name of the new Contact as {@link String}.
     * @param phoneNumber     The Phone Number of the new Contact as {@link String}.
     * @param storageDrawable The Picture of the new Contact as {@link DrawableIcon}.
     */
    public EmergencyContact(String name, String phoneNumber, DrawableIcon storageDrawable) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.storageDrawable = storageDrawable;
    }

    /**
     * Constructor of a single Contact copied from a valid Object.
     *
     * @param contact The Contact to be copied.
     */
    public EmergencyContact(EmergencyContact contact) {
        this.uid = contact.getUid();
        this.name = contact.getName();
        this.phoneNumber = contact.getPhoneNumber();
        // Wraps the drawable in a new icon with storage id -1, so the stored picture id of the
        // source is not carried over.
        this.storageDrawable = new DrawableIcon(contact.getDrawable(), -1);

    }

    /**
     * Setter for the Unique ID of the contact.
     *
     * @param uid The Unique ID of the contact.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Setter of the Name of the Contact.
     *
     * @param name The Name of the contact.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter of the Phone Number of the Contact.
     *
     * @param phoneNumber The Phone Number of the Contact.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Setter of the Contact Picture as a {@link Drawable}.
     *
     * @param drawable The Contact Picture as a {@link Drawable}.
     */
    public void setDrawable(Drawable drawable) {
        // Replacing the picture resets the storage id to -1.
        this.storageDrawable = new DrawableIcon(drawable, -1);
    }

    /**
     * @return The ID of the stored contact picture.
     */
    public int getBitmapStorageId() {
        // Storage id of the picture; -1 after setDrawable or copying.
        return storageDrawable.iconId;
    }

    /**
     * @return The Unique ID of the Contact.
     */
    public int getUid() {
        return uid;
    }

    /**
     * @return The Name of the Contact.
     */
    public String getName() {
        return name;
    }

    /**
     * @return The Phone Number of the Contact.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the drawable of the stored DrawableIcon.
     *
     * @return The Icon to be used as a {@link Drawable}.
     */
    public Drawable getDrawable() {
        return storageDrawable.drawable;
    }

    /**
     * Getter for the stored DrawableIcon.
     *
     * @return The stored DrawableIcon.
     */
    public DrawableIcon getStorageDrawable() {
        return storageDrawable;
    }
}
