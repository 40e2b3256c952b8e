/*
 * Rebuilds an IntentHolder from a parcel written as a header-delimited list of tagged fields,
 * taking two ints and an optional Intent; newArray supplies typed arrays.
 */
package ellazo;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelUtils.readHeader(parcel);
        int stateFlags = 0;
        Intent intent = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the field header, so 0x00010003 gives 3. Unknown
            // ids are skipped, and absent fields keep 0, 0 and null.
            char c = (char) readInt;
            if (c == 1) {
                stateFlags = ParcelUtils.readInt(parcel, readInt);
            } else if (c == 2) {
                i = ParcelUtils.readInt(parcel, readInt);
            } else if (c != 3) {
                ParcelUtils.skipUnknownField(parcel, readInt);
            } else {
                intent = (Intent) ParcelUtils.readParcelable(parcel, readInt, Intent.CREATOR);
            }
        }
        ParcelUtils.finishHeader(parcel, validateObjectHeader);
        return new IntentHolder(stateFlags, i, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentHolder[i];
    }
}
