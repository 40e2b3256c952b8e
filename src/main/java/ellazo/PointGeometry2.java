/*
 * Point geometry for Maps data layers that wraps one LatLng and reports the type "Point".
 */
package ellazo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;

public class PointGeometry2 implements Geometry<LatLng> {

    public final LatLng coordinates;

    public PointGeometry2(LatLng coordinates) {
        // Null is rejected up front, so getGeometryObject never returns null.
        if (coordinates == null) {
            throw new IllegalArgumentException("Coordinates cannot be null");
        }
        this.coordinates = coordinates;
    }

    @Override
    public final String getGeometryType() {
        return "Point";
    }

    @Override
    public final LatLng getGeometryObject() {
        return coordinates;
    }

    @Override
    public final String toString() {
        return "Point{\n coordinates=" + coordinates + "\n}\n";
    }
}
