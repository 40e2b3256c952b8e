package ellazo

import android.content.Context

/**
 * The configuration that the journey-planner server sends about itself and that the app keeps for
 * this run: the names of its regions by region id (ConfigStore.loadRegions fills them).
 */
class ClientInfoChecker {
    @Volatile
    var regionNames: Map<Int, String> = emptyMap()

    companion object {
        @JvmStatic
        val instance = ClientInfoChecker()

        /**
         * Returns the client info that the server gave for this app version (OK when none is stored), or why it could
         * not be read.
         */
        @JvmStatic
        fun checkClientInfo(context: Context): Result<PermissionResult> = runCatching { ClientInfoStore.loadClientInfo(context) }
    }
}
