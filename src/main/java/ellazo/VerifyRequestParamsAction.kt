/*
 * Starts validation of request parameters for a dial screen while scheduling a waiting overlay.
 * The overlay job runs concurrently and is not awaited. A JourneyInputValidator is built from
 * screen state, wrapped in a PermissionStateHolder stored on the screen, then started.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class VerifyRequestParamsAction(
    private val screen: DialRequestScreen,
    private val requestParams: RequestParams2
) {
    suspend fun verifyRequestParams(coroutineScope: CoroutineScope) {
        val overlayView = screen.view?.findViewById<View>(R.id.kids_overlay_waiting)
        screen.overlayJob = coroutineScope.async {
            // The overlay becomes visible only if this job is still active after 300 ms.
            delay(300)
            overlayView?.let { it.setVisible(true) }
        }
        val validator = JourneyInputValidator(
            screen.activity,
            screen,
            screen.getNavigator(),
            screen.permissionsRequest,
            requestParams,
            screen.requestValidatorCallback
        )
        screen.permissionHelper = PermissionStateHolder(validator)
        validator.start()
    }
}
