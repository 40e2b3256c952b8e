package ellazo

import android.content.Context

class GeoFeatureDetailsLoader(private val context: Context, private val geoFeatureId: String) {
    /**
     * Any failure, cancellation included, is caught and returns null, so callers cannot tell a
     * failed request from an empty one.
     */
    public suspend fun loadDetails () = HciClientProvider.get(context).let { config ->
        try {
            val mgate = config.createRequest(GeoFeatureDetailsRequest(geoFeatureId), HciServiceMethod.GEO_FEATURE_DETAILS)
            val response = HciCommunicator(context).executeRequest(mgate)
            config.responseParser.parse(response)
        } catch (t: Throwable) {
            null
        }
    }
}
