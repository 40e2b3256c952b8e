package ellazo

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * Services that screens reach without knowing who provides them; AppDependencies provides them,
 * set up by AppInitializer for the application context.
 */
interface AppServices {

    /** Hands a station table request to the station table screen (from a link, the location choice, ...). */
    fun stationTableRequester(activity: Activity, navigator: Navigator): StationTableRequester

    /**
     * Returns the location search for a screen: its results come back under requestKey while lifecycleOwner
     * is active.
     */
    fun createRequestBinding(viewNavigation: Navigator, lifecycleOwner: LifecycleOwner, requestKey: String): LocationSearch

    /** Opens the external content of connections, stations and tariffs from this activity. */
    fun createActivityHost(activity: Activity, viewNavigation: Navigator): ExternalLinkActionFactory

    companion object {
        @JvmStatic
        lateinit var instance: AppServices
    }
}
