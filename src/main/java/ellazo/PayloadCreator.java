/*
 * Rebuilds a ConnectionPayload from a Parcel by reading tagged fields up to the object's end
 * position, then checking that reading stopped exactly there.
 */
package ellazo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConnectionPayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelFieldReader.validateObjectHeader(in);
        Bundle bundle = null;
        FeatureDescriptor[] features = null;
        int warnCode = 0;
        TelemetryConfig warnContext = null;
        while (in.dataPosition() < end) {
            int position = in.readInt();
            // Casting the header to char keeps its low 16 bits as the field id, so a header of
            // 0x00080003 selects field 3, warnCode; the full header still goes to each reader.
            // Unknown ids are skipped, and fields never seen keep their defaults.
            switch ((char) position) {
                case 1:
                    bundle = ParcelFieldReader.createBundle(in, position);
                    break;
                case 2:
                    features = ParcelFieldReader.createTypedArray(in, position, FeatureDescriptor.CREATOR);
                    break;
                case 3:
                    warnCode = ParcelFieldReader.readInt(in, position);
                    break;
                case 4:
                    warnContext = ParcelFieldReader.createParcelable(in, position, TelemetryConfig.CREATOR);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(in, position);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(in, end);
        return new ConnectionPayload(bundle, features, warnCode, warnContext);
    }
}
