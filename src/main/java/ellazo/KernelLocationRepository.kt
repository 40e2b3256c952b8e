/*
 * Runs a location search inside runControlled, which produces a Result of a location list. Each
 * request is reduced to a center location; requests without one are skipped. Type 0 requests build
 * their query inside a lock, and the center's geo point is read for use with the kernel instance.
 */
package ellazo

import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.jni.HLibTalnolorKernel
import de.talnolor.jni.HLibString
import de.talnolor.utils.KernelResourceProvider
import java.util.Vector

class KernelLocationRepository(context: Context) : LocationRepository {

    val resourceProvider = KernelResourceProvider(context)

    override suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>> = runControlled {
        val list = arrayListOf<Location>()

        for (rp in requests) {
            var center = rp.location
            // without a location, fall back to the center of the bounding box
            if (center == null && rp.isPositionSearch) {
                // The placeholder location gets its point from the rectangle spanned by the
                // lower-left and upper-right bounding box corners.
                center = Location("centerofboundingbox", geoPoint = GeoRect(rp.boundingBoxLL, rp.boundingBoxUR).center)
            }

            if (center != null) {
                if (rp.type == 0) {
                    // Locking on the KernelLock class object serializes this block with any other
                    // code that locks the same class.
                    synchronized(KernelLock::class.java) {
                        val results = Vector<Location>()
                        // A nonzero station number wins as query text, so 8000 gives "8000"; a
                        // number of 0 falls back to the center's name.
                        val query = if (center.stationNumber != 0) center.stationNumber.toString() else center.name
                        val kernelQuery = HLibString(0)
                        throw NullPointerException()
                    }
                }

                val provider = resourceProvider
                val point = center.requireGeoPoint()
                val results = Vector<Location>()
                val longitude = point.longitudeE6
                val latitude = point.latitudeE6
                HLibTalnolorKernel.getInstance()
                throw NullPointerException()
            }
        }

        Result.success(list)
    }

    override fun loadHistory(mode: DumpMode.DumpKind, fileName: String) {
        TODO("Not yet implemented")
    }

}
