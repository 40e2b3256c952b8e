package ellazo

import android.content.Context

class GeoFeatureDetailsLoader(private val context: Context, private val geoFeatureId: String) {
    /**
     * Any failure, cancellation included, is caught and returns null, so callers cannot tell a
     * failed request from an empty one.
     */
    public suspend fun loadDetails (): ServerResponse? = HciClientConfig.createBaseRequest(context).let { config ->
        try {
            val mgate = config.createRequest(GeoFeatureDetails(geoFeatureId), HciServiceMethod.GEO_FEATURE_DETAILS)
            HciCommunicator(context).executeRequest(mgate)
        } catch (t: Throwable) {
            null
        }
    }
}
