/*
 * Parcelable value made of a version number, an Account and an AccountAccessorResponse, written as
 * a header-framed object with numbered fields.
 */
package ellazo;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData extends AbstractSafeParcelable
{
    public final int version;
    public final Account first;
    public final AccountAccessorResponse second;
    /**
     * Android requires a public static CREATOR field on a Parcelable class to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableData> CREATOR;

    static {
        CREATOR = new ParcelableDataCreator();
    }

    public ParcelableData(final int version, final Account first, final AccountAccessorResponse second) {
        this.version = version;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // The returned position must be passed to finishObjectHeader after all fields are written,
        // which completes the header around them.
        final int header = ParcelWriter.beginObjectHeader(out, 20293);
        // Field ids 1 to 3 identify each value for the reader and must stay stable; flags are
        // forwarded to the nested parcelables.
        ParcelWriter.writeInt(out, 1, this.version);
        ParcelWriter.writeParcelable(out, 2, this.first, flags);
        ParcelWriter.writeParcelable(out, 3, this.second, flags);
        ParcelWriter.finishObjectHeader(out, header);
    }
}
