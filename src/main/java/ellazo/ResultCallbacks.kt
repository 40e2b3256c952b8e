/*
 * Handles permission results and location errors, with the meaning chosen by kind and target. In
 * onResult, kind 1 expects a PushChannelScreen target and any other kind expects a
 * FavoriteLocationDialog. In both cases the result must be a Map, and a mismatched pair throws
 * ClassCastException. In onError, the target must be a LocationRequest.Callback.
 */
package ellazo

import com.google.android.gms.location.LocationRequest
import androidx.lifecycle.lifecycleScope
import de.talnolor.positioning.LocationCallback
import de.talnolor.utils.PermissionUtils
import kotlinx.coroutines.launch

class ResultCallbacks(val kind: Int, val target: Any) : ResultListener, Consumer2 {
    override fun onResult(result: Any?) {
        when (kind) {
            // Both paths in this branch return, so the code after the when runs only for kinds
            // other than 1.
            1 -> run {
                val map = result as Map<*, *>


                val fragment = target as PushChannelScreen
                if (PermissionUtils.hasNotificationPermission(map)) {
                    val result2 = fragment.channelId
                    // The coroutine runs in the fragment's lifecycle scope and captures the
                    // channel id read before launch.
                    fragment.lifecycleScope.launch {
                        PushChannelUpdateTask(
                            fragment,
                            result2
                        )
                    }
                    return
                }

                PushAboViews.showNotificationPermissionSnackbar(fragment.view)
                return
            }
        }

        val map = result as Map<*, *>


        val fragment = target as FavoriteLocationDialog
        val p = fragment.presenter
        // If the presenter is null, the permission result is dropped.
        p?.onPermissionResult(map)
    }

    /**
     * Reports no provider when location services are off, and otherwise reports that location is
     * not available.
     */
    override fun onError(e: Exception?) {
        val l = target as LocationRequest.Callback
        if (!l.outer.isLocationServiceEnabled()) {
            l.reportError(LocationCallback.ErrorType.ERR_NO_PROVIDER)
            return
        }
        l.reportError(LocationCallback.ErrorType.ERR_NOT_AVAILABLE)
    }
}
