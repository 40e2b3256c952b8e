package ellazo

import android.content.Context

/** Creates the online journey repository (the search method's online choice). */
object JourneyServiceFactory {
    @JvmStatic
    fun create(context: Context): JourneyRepository = HciJourneyRepository(context)
}
