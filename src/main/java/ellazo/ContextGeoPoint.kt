package ellazo

import android.content.Context
import de.talnolor.data.GeoPoint

/**
 * Adds no behaviour; all arguments go unchanged to PointLocationItem.
 */
public class ContextGeoPoint(radius: Int, context: Context, point: GeoPoint, backgroundColor: Int?) : PointLocationItem(radius, context, point, backgroundColor) {
}
