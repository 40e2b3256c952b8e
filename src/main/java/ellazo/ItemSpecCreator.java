/*
 * Rebuilds an ItemSpec from a Parcel laid out as a header-bounded list of fields. Each field
 * starts with an int whose low 16 bits, taken by the char cast, give the field id. Ids 2 to 6
 * fill, in order, the float, the two ints, the boolean and the CursorInfo. Unknown ids are
 * skipped, so extra fields do not stop the read.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemSpecCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelUtils.readHeader(parcel);
        // These are the defaults used when a field id never appears in the parcel: 0, null, 0, 0
        // and false.
        float f = 0.0f;
        CursorInfo cursorInfo = null;
        int i = 0;
        int i2 = 0;
        boolean z = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    f = ParcelUtils.readFloat(parcel, readInt);
                    break;
                case 3:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 4:
                    i2 = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 5:
                    z = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 6:
                    cursorInfo = (CursorInfo) ParcelUtils.readParcelable(parcel, readInt, CursorInfo.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.finishHeader(parcel, readHeader);
        return new ItemSpec(f, i, i2, z, cursorInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ItemSpec[i];
    }
}
