/*
 * Holds one purchased ticket's data and decides whether it has expired. isExpired() checks in
 * order: the remote entitlement status when the USE_REMOTE_ENTITLEMENT_STORAGE config flag is set,
 * then validUntil plus one day, then the end of the validFrom day. The Parcelable pair
 * writeToParcel and the Parcel constructor move all fifteen fields between components in one fixed
 * order.
 */
package de.talnolor.ticketing;

import de.talnolor.app.MainConfig;
import android.os.Parcel;
import android.os.Parcelable;

import de.talnolor.utils.DateTimeUtils;

import haf.DateTime;

public class Ticket implements Parcelable {
    /**
     * Parcelable creator the platform uses to rebuild tickets through the Parcel constructor.
     */
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel parcel) {
            return new Ticket(parcel);
        }

        @Override
        public Ticket[] newArray(int i) {
            return new Ticket[i];
        }
    };
    private String bookingId;
    private EntitlementStatus entitlementStatus;
    private String errorURL;
    private int httpStatus;
    private String id;
    private String info;
    private String loadURL;
    private String name;
    private String price;
    private long purchasedAt;
    private State status;
    private String ticketObject;
    private TicketType ticketObjectType;
    private long validFrom;
    private long validUntil;

    /**
     * Leaves every field null or zero; writeToParcel needs the three enum fields set first.
     */
    public Ticket() {}

    public enum State {
        LOADING,
        LOADED,
        FAILED
    }

    public enum TicketType {
        HTML,
        LIB
    }

    public String getBookingId() {
        return this.bookingId;
    }

    public EntitlementStatus getEntitlementStatus() {
        return this.entitlementStatus;
    }

    public String getErrorURL() {
        return this.errorURL;
    }

    public int getHttpStatus() {
        return this.httpStatus;
    }

    public String getId() {
        return this.id;
    }

    public String getInfo() {
        return this.info;
    }

    public String getLoadURL() {
        return this.loadURL;
    }

    public String getName() {
        return this.name;
    }

    public String getPrice() {
        return this.price;
    }

    public long getPurchasedAt() {
        return this.purchasedAt;
    }

    public State getStatus() {
        return this.status;
    }

    public String getTicketObject() {
        return this.ticketObject;
    }

    public TicketType getTicketObjectType() {
        return this.ticketObjectType;
    }

    public long getValidFrom() {
        return this.validFrom;
    }

    public long getValidUntil() {
        return this.validUntil;
    }

    /**
     * A missing date is stored as zero or below: validUntil takes precedence over validFrom, and a
     * ticket with neither set never expires by date.
     */
    public boolean isExpired() {
        if (MainConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
            // With remote storage on, dates are ignored; only EXPIRED or CANCELLED count, and a
            // null entitlement status yields false.
            return EntitlementStatus.EXPIRED.equals(this.entitlementStatus) || EntitlementStatus.CANCELLED.equals(this.entitlementStatus);
        }
        if (this.validUntil > 0) {
            DateTime validUntilTime = new DateTime(this.validUntil);
            DateTime expiry = new DateTime(validUntilTime);
            // Validity is stretched by a full day, e.g. validUntil on the 10th expires once the
            // current time is past the same clock time on the 11th.
            expiry.addDays(1);
            // Expired when comparing the stretched end with the current time gives a negative
            // result.
            return expiry.compare(DateTimeUtils.newDateTime(), false) < 0;
        }
        if (this.validFrom <= 0) {
            return false;
        }
        // End of the day on which the ticket became valid
        DateTime dayEnd = new DateTime(this.validFrom);
        dayEnd.set(11, 23);
        dayEnd.set(12, 59);
        dayEnd.set(13, 59);
        dayEnd.addSeconds(1);
        // Same comparison as above, against the end of the validFrom day set by the calls above,
        // since only a start time is known.
        return dayEnd.compare(DateTimeUtils.newDateTime(), false) < 0;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setEntitlementStatus(EntitlementStatus entitlementStatus) {
        this.entitlementStatus = entitlementStatus;
    }

    public void setErrorURL(String errorURL) {
        this.errorURL = errorURL;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLoadURL(String loadURL) {
        this.loadURL = loadURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchasedAt(long purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public void setStatus(State status) {
        this.status = status;
    }

    public void setTicketObject(String ticketObject) {
        this.ticketObject = ticketObject;
    }

    public void setTicketObjectType(TicketType ticketObjectType) {
        this.ticketObjectType = ticketObjectType;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.info);
        parcel.writeString(this.price);
        parcel.writeString(this.loadURL);
        parcel.writeString(this.errorURL);
        // ticketObjectType, status and entitlementStatus must be non-null here, since toString()
        // is called on each and their names are stored.
        parcel.writeString(this.ticketObjectType.toString());
        parcel.writeString(this.ticketObject);
        parcel.writeString(this.status.toString());
        parcel.writeInt(this.httpStatus);
        parcel.writeLong(this.purchasedAt);
        parcel.writeLong(this.validFrom);
        parcel.writeLong(this.validUntil);
        parcel.writeString(this.entitlementStatus.toString());
        parcel.writeString(this.bookingId);
    }

    public Ticket(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.info = parcel.readString();
        this.price = parcel.readString();
        this.loadURL = parcel.readString();
        this.errorURL = parcel.readString();
        // valueOf throws IllegalArgumentException if the stored name matches no constant, so
        // renaming an enum constant breaks reading of older parcels.
        this.ticketObjectType = TicketType.valueOf(parcel.readString());
        this.ticketObject = parcel.readString();
        this.status = State.valueOf(parcel.readString());
        this.httpStatus = parcel.readInt();
        this.purchasedAt = parcel.readLong();
        this.validFrom = parcel.readLong();
        this.validUntil = parcel.readLong();
        this.entitlementStatus = EntitlementStatus.valueOf(parcel.readString());
        this.bookingId = parcel.readString();
    }
}
