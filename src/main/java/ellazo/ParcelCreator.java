/*
 * Reads a ParcelPayload from a parcel laid out as a header followed by tagged fields. Field 2 and
 * field 3 are ints and field 4 is a byte array, while unknown fields are skipped. Missing fields
 * keep their defaults of 0 or null.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ParcelPayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] data = null;
        int fieldId = 0;
        int sizeB = 0;

        int eof = ParcelUtils.readHeader(parcel);
        while (parcel.dataPosition() < eof) {
            int tmp = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag; for example, 0x00080004 gives field
            // 4.
            char field = (char) tmp;

            switch (field) {
                case 2: fieldId =  ParcelUtils.readIntField(parcel, tmp);
                    break;

                case 3: sizeB = ParcelUtils.readIntField(parcel, tmp);
                    break;

                case 4: int length = ParcelUtils.readSize(parcel, tmp);
                    int current = parcel.dataPosition();
                    // The position moves to start plus the declared length, whatever
                    // createByteArray consumed; a zero length gives null data.
                    if (length != 0) {
                        data = parcel.createByteArray();
                        parcel.setDataPosition(current + length);
                    } else {
                        data = null;
                    }
                    break;

                default:  ParcelUtils.skipUnknown(parcel, tmp);
                    break;
            }
        }

        // Skipping to the header's end leaves the parcel positioned after this object even when
        // fields overran or fell short.
        ParcelUtils.skipToEnd(parcel, eof);

        return new ParcelPayload(data, fieldId, sizeB);
    }
}
