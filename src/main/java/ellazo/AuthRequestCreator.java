/*
 * Rebuilds an AuthRequestOptions from a parcel in a tagged-field format: three ints under field
 * ids 1 to 3 and a Scope array under id 4. Fields may come in any order, unknown ids are skipped,
 * and missing fields stay 0 or null.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class AuthRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Scope[] scopes = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        // The loop is bounded by the end offset that validateObjectHeader returns, so it reads
        // only this object's fields; that offset is then handed to ensureAtEnd.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId == 1) {
                firstInt = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondInt = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                thirdInt = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AuthRequestOptions(firstInt, secondInt, thirdInt, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequestOptions[size];
    }
}
