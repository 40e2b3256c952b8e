/*
 * Builds a geo-feature request from a feature's query, provider, type and optional location
 * filter, and limits it to the rectangle around the given points. It sends the request and
 * converts the server response into grouped map geometries.
 */
package ellazo

import android.content.Context
import android.util.Log
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import de.talnolor.maps.pojo.GeoFeature
import kotlinx.serialization.builtins.nullable
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns null on any failure, from filter parsing through the request, and otherwise returns the
 * geometries of the feature's items in the bounds.
 */
public suspend fun loadFeatureLocations(
    feature: GeoFeature,
    context: Context,
    bounds: List<GeoPoint>?,
): List<MapGeometry>? {
  val builder: HciGeoFeatureClient = HciClientConfig.createBaseRequest(context)
  try {
    // The filter text is parsed by JSONObject and written back out before decoding, so text that
    // is not JSON throws into the catch; a feature without a filter gives a null filter.
    val filter: LocationFilter? = feature.locationFilter?.let {
          return@let ScopeSerializer.json.decodeFromString(
              LocationFilter.serializer().nullable, JSONObject(it).toString())
        }
    // A null bounds list becomes an empty list before GeoRect.ofBounds.
    val req: HciRequest =
        builder.createGeoFeatureRequest(GeoRect.ofBounds(bounds.orEmpty()), feature.query, feature.provider, filter, feature.type)
    val response: ServerResponse = HciCommunicator(context).executeRequest(req)
    return GeometryMapper.toGroupedMapGeometries(response)
  } catch (exept: Throwable) {
    // Cancellation is rethrown so that a cancelled coroutine does not end up as an ordinary null
    // result.
    if (exept is CancellationException) throw exept
    Log.w("FeatureLocations", "Loading feature locations failed", exept)
  }
  return null
}
