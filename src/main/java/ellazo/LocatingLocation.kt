/*
 * A factory builds a Location for a geographic point, named by formatting a string resource with
 * the point's latitude and longitude. One flag argument is true only when index equals 98.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location

class LocatingLocation(type: Int, context: Context, point: GeoPoint, integer: Int?) : PointLocationItem(type, context, point, integer) {
    companion object Factory {
        @JvmStatic
        fun createLocatingLocation(context: Context, point: GeoPoint, index: Int): Location {
            val name = context.getString(R.string.haf_locating_default, point.latitude, point.longitude)
            return Location(name, 2, point, 0, 0, null, 0, null, false, null, null, 0, index == 98, null)
        }
    }
}
