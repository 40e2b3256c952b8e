/*
 * Picks a location repository: KernelLocationRepository when offline mode is active in the app
 * settings, otherwise the HciLocationRepository from createBasic.
 */
package ellazo

import android.content.Context

import de.talnolor.app.AppSettingsHolder

object ServiceFactory {
    @JvmStatic
    fun createBasic(context: Context): HciLocationRepository = HciLocationRepository(context)

    @JvmStatic
    fun create(context: Context): LocationRepository {
        return if (AppSettingsHolder.getInstance().isOfflineActive) {
            KernelLocationRepository(context)
        } else createBasic(context)
    }
}
