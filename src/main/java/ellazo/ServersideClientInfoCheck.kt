/*
 * Evaluates server-side client info for a context, always passing the DENIED permission status.
 */
package ellazo

import android.content.Context
import de.talnolor.utils.ClientInfoUtils

class ServersideClientInfoCheck(private val context: Context) {

    suspend fun checkClientInfo() {
        ClientInfoUtils.evaluateServersideClientInfo(context, PermissionResult.PermissionStatus.DENIED)
    }
}
