/*
 * Reads an AccountAccessorResponse from a parcel laid out as a header followed by tagged fields,
 * and creates arrays of that type for the Parcelable machinery.
 */
package ellazo;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // The header gives the end offset of this object's data, and the loop reads fields until
        // the parcel position reaches it.
        int v = ParcelUtils.readHeader(in);
        // Fields missing from the parcel keep these defaults: 0, false and null.
        int versionCode = 0;
        boolean selectOnly = false;
        boolean forceNotification = false;
        IBinder accountAccessor = null;
        Account selectedAccount = null;
        while (in.dataPosition() < v) {
            int field = in.readInt();
            // Each field starts with an int header; the char cast keeps its low 16 bits as the
            // field id, while the full header is passed to the read helpers.
            switch ((char) field) {
                case 1:
                    versionCode = ParcelUtils.readInt(in,
                                                                                      field);
                    break;
                case 2:
                    accountAccessor = ParcelUtils.readBinder(in,
                                                                                              field);
                    break;
                case 3:
                    selectedAccount = ParcelUtils.createParcelable(in, field,
                                                                                                Account.CREATOR);
                    break;
                case 4:
                    selectOnly = ParcelUtils.readBoolean(in,
                                                                                            field);
                    break;
                case 5:
                    forceNotification = ParcelUtils.readBoolean(in,
                                                                                               field);
                    break;
                // Unknown ids are skipped, so extra fields don't stop the read.
                default:
                    ParcelUtils.skipField(in, field);
                    break;
            }
        }
        // Checked against the same end offset once all fields have been read.
        ParcelUtils.ensureAtEnd(in, v);
        return new AccountAccessorResponse(versionCode, accountAccessor, selectedAccount,
                                                               selectOnly, forceNotification);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array, so callers get AccountAccessorResponse[] rather than Object[].
        return new AccountAccessorResponse[size];
    }
}
