/*
 * Holds the drawing options for a map polyline: vertex and segment lists, stroke settings,
 * visibility and interaction flags, and holes. writeToParcel serializes them as numbered fields
 * inside one header-framed block through ParcelWriter. CREATOR is a MapPolylineOptionsCreator.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class MapPolylineOptions extends SafeParcelableBase {
    public static final Parcelable.Creator<MapPolylineOptions> CREATOR = new MapPolylineOptionsCreator();
    public boolean clickable;
    public int color;
    public boolean geodesic;
    public List holes;
    public final List points;
    public final List segments;
    public float width;
    public int zIndex;
    public float offset;
    public boolean visible;
    public int capType;

    public MapPolylineOptions() {
        this.width = 10.0F;
        // -16777216 is 0xFF000000, opaque black as an ARGB int.
        this.color = -16777216;
        this.zIndex = 0;
        this.offset = 0;
        this.visible = true;
        this.clickable = false;
        this.geodesic = false;
        this.capType = 0;
        this.holes = null;
        // A default instance starts with empty points and segments lists and null holes.
        this.points = new ArrayList();
        this.segments = new ArrayList();
    }

    /**
     * Keeps the caller's lists as given, so later changes to them show up in this object.
     */
    public MapPolylineOptions(ArrayList points, ArrayList segments, float width, int color, int zIndex, float offset, boolean visible, boolean clickable, boolean geodesic, int capType, ArrayList holes) {
        this.points = points;
        this.segments = segments;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.offset = offset;
        this.visible = visible;
        this.clickable = clickable;
        this.geodesic = geodesic;
        this.capType = capType;
        this.holes = holes;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The outer header opened here is closed by finishHeader only after field ids 2 through 12
        // have been written in order.
        int beginHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeListField(dest, 2, points);
        List segments = this.segments;
        // Field 3 is written only when segments is non-null, using Parcel.writeList inside its own
        // header; points and holes go through writeListField instead.
        if (segments != null) {
            int beginHeader2 = ParcelWriter.beginHeader(dest, 3);
            dest.writeList(segments);
            ParcelWriter.finishHeader(dest, beginHeader2);
        }
        ParcelWriter.writeFloatField(dest, 4, width);
        ParcelWriter.writeIntField(dest, 5, color);
        ParcelWriter.writeIntField(dest, 6, zIndex);
        ParcelWriter.writeFloatField(dest, 7, offset);
        ParcelWriter.writeBooleanField(dest, 8, visible);
        ParcelWriter.writeBooleanField(dest, 9, clickable);
        ParcelWriter.writeBooleanField(dest, 10, geodesic);
        ParcelWriter.writeIntField(dest, 11, capType);
        ParcelWriter.writeListField(dest, 12, holes);
        ParcelWriter.finishHeader(dest, beginHeader);
    }
}
