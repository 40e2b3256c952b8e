package ellazo

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

class GeoFeatureDetailsLoader(private val context: Context, private val geoFeatureId: String) {
    /**
     * Any failure other than cancellation is caught and returns null, so callers cannot tell a
     * failed request from an empty one.
     */
    public suspend fun loadDetails (): ServerResponse? = HciClientConfig.createBaseRequest(context).let { config ->
        try {
            val mgate = config.createRequest(GeoFeatureDetails(geoFeatureId), HciServiceMethod.GEO_FEATURE_DETAILS)
            HciCommunicator(context).executeRequest(mgate)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            null
        }
    }
}
