/*
 * Carries an int type and a LocationPayload in a tagged-field parcel format, with type under field
 * id 1 and payload under id 2; CREATOR reads it back.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationParcelable> CREATOR = new LocationParcelableCreator();

    public final int type;

    public final LocationPayload payload;

    public LocationParcelable(int type, LocationPayload payload)
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The object header is opened before the fields and finished with its start offset
        // afterwards, so the fields written in between are framed by it.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.type);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
