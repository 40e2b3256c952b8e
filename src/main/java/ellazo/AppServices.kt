package ellazo

import android.app.Activity

/**
 * The services that screens reach without knowing who provides them; AppDependencies provides them,
 * set up by AppInitializer for the application context.
 */
interface AppServices {

    /** Hands a station table request to the station table screen (from a link, the location choice, ...). */
    fun stationTableRequester(activity: Activity, navigator: Navigator): StationTableRequester

    companion object {
        @JvmStatic
        lateinit var instance: AppServices
    }
}
