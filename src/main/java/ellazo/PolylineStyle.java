/*
 * Parcelable pairing an ItemSpec style with a positive segment count. It is written as parcelable
 * field 2 and double field 3 inside an object header.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class PolylineStyle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PolylineStyle> CREATOR = new PolylineStyleCreator();

    public final ItemSpec style;
    public final double segments;

    public PolylineStyle(ItemSpec itemSpec, double segments) {
        // Only values above zero are accepted; for example, 0.5 passes while 0 or -1 throws.
        if (segments <= 0.0d) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        }
        this.style = itemSpec;
        this.segments = segments;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.style, i);
        // field header: id 3, eight bytes
        parcel.writeInt(524291);
        parcel.writeDouble(this.segments);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
