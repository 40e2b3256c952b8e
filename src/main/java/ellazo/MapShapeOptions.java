/*
 * Holds the options of a map shape (center, radius, stroke, fill, z-order, visibility,
 * clickability and points) and writes them into a Parcel as a header-framed record of numbered
 * fields. writeToParcel emits fields 2 to 10 in ascending order between beginHeader and
 * finishHeader. CREATOR is the Parcelable factory Android uses to rebuild instances from a parcel.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapShapeOptions extends ParcelableBase {
    public LatLng center;
    public int fillColor;
    public double radius;
    public List points;
    /**
     * Final, so it can only be set through the full constructor; the default constructor fixes it
     * to false.
     */
    public final boolean clickable;
    public int strokeColor;
    public float strokeWidth;
    public boolean visible;
    public float zIndex;
    public static final Parcelable.Creator<MapShapeOptions> CREATOR = new MapShapeOptionsCreator();

    /**
     * Defaults: no center, zero radius, stroke width 10, opaque black stroke, transparent fill,
     * z-index 0, visible, not clickable and no points.
     */
    public MapShapeOptions() {
        this.center = null;
        this.radius = 0.0d;
        this.strokeWidth = 10.0f;
        this.strokeColor = -16777216;
        this.fillColor = 0;
        this.zIndex = 0.0f;
        this.visible = true;
        this.clickable = false;
        this.points = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishHeader after the last field so the
        // record is closed.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.center, flags);
        // The radius is written by hand, as an int header followed by the raw double, rather than
        // through a ParcelWriter helper.
        double radius = this.radius;
        // Header for field 3 with an 8-byte payload
        parcel.writeInt(524291);
        parcel.writeDouble(radius);
        ParcelWriter.writeFloat(parcel, 4, this.strokeWidth);
        ParcelWriter.writeInt(parcel, 5, this.strokeColor);
        ParcelWriter.writeInt(parcel, 6, this.fillColor);
        ParcelWriter.writeFloat(parcel, 7, this.zIndex);
        ParcelWriter.writeBoolean(parcel, 8, this.visible);
        ParcelWriter.writeBoolean(parcel, 9, this.clickable);
        // points is null whenever the default constructor was used and nothing assigned it later.
        ParcelWriter.writeList(parcel, 10, this.points);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    /**
     * Each field is taken straight from its argument; the points list is stored by reference, not
     * copied.
     */
    public MapShapeOptions(LatLng center, double radius, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible, boolean clickable, ArrayList points) {
        this.center = center;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.points = points;
    }
}
