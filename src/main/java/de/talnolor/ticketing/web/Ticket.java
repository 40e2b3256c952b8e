/*
 * Holds the data of one ticket in mutable fields that callers set one at a time and read back
 * through plain getters, with no checks and no derived values. State tracks whether the ticket
 * data is loading, loaded or failed, and TicketType names the ticket's kind.
 */
package de.talnolor.ticketing.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Ticket {

    /**
     * Object fields stay null until their setter runs, so their getters can return null before
     * then.
     */
    private String name;
    private String code;
    private String description;
    private String url;
    private String imageUrl;
    private String validity;
    private TicketType type;
    private String content;
    private State state;
    /**
     * The int and long fields start at 0 until set, and no unit or range is checked here.
     */
    private int count;
    private long validFrom;
    private long validUntil;
    private long purchaseTime;

    /**
     * @return ticket name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * The androidx NonNull annotations on the setters are only hints for lint and the IDE, so a
     * null passed at run time is still stored.
     */
    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * @return ticket code
     */
    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    /**
     * @return ticket url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    /**
     * @return ticket image url
     */
    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    /**
     * @return ticket validity text
     */
    @Nullable
    public String getValidity() {
        return validity;
    }

    public void setImageUrl(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return ticket type
     */
    @Nullable
    public TicketType getType() {
        return type;
    }

    public void setValidity(@NonNull String validity) {
        this.validity = validity;
    }

    public void setType(@NonNull TicketType type) {
        this.type = type;
    }

    /**
     * @return ticket content text
     */
    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }

    /**
     * @return ticket loading state
     */
    @NonNull
    public State getState() {
        return state;
    }

    public void setState(@NonNull State state) {
        this.state = state;
    }

    /**
     * @return ticket count
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return time from which the ticket is valid
     */
    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * @return time until which the ticket is valid
     */
    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * @return purchase time
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    /**
     * Loading progress of the ticket data, with LOADING, LOADED and FAILED as its only values.
     */
    public enum State {
        LOADING,
        LOADED,
        FAILED
    }

    /**
     * HTML is the only ticket type, so any type that is set is HTML.
     */
    public enum TicketType {
        HTML
    }
}
