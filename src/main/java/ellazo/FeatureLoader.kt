package ellazo

import com.bumptech.glide.RequestBuilder
import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.maps.pojo.GeoFeature
import org.json.JSONObject
import java.io.Serializable

/**
 * Returns null on any failure, from filter parsing through the request, and otherwise returns the
 * collected geometry lists.
 */
public suspend fun loadFeatureLocations(
    feature: GeoFeature,
    context: Context,
    bounds: List<GeoPoint>?,
): Serializable? {
  val builder: RequestBuilder = HciClientConfig.createBaseRequest(context)
  try {
    val filter: LocationFilter? = feature.getLocationFilter()?.let
        {
          // The filter string is parsed by org.json first, so invalid JSON throws before decoding.
          // A missing filter stays null.
          return@let JsonCodec.compatLibJson.decodeFromString(
              LocationFilter.serializer().nullable, JSONObject(it).toString())
        }
    val req: TalnolorServerRequest =
        builder.createGeoFeatureRequest(GeoRect.ofBounds(bounds), feature.getQuery(), feature.getProvider(), filter, feature.getType())
    val loader: StationTableLoader = StationTableLoader(context)
    val response: ServerResponse = loader.execute(req)
    builder.requestBuilder
    return GeometryMapper
        .collectGeometryLists(response) as Serializable?
  } catch (exept: Throwable) {
  }
  return null
}
