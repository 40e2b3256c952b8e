package ellazo

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.material.createSnackbar

/**
 * The station board request's nearby button (kind 0): with the location permission the current
 * position is located and its stops are offered (the result goes through
 * [StationTableFragment.NearbyLocationListener], which hands it on with code 500); without it a
 * snackbar offers the permission settings.
 */
class NearbyClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> with(target as StationTableFragment) {
                val button = nearbyButton ?: return
                if (permissionChecker?.areAllPermissionsGranted() == true) {
                    locationSearchLauncher?.apply {
                        pendingListener = StationTableFragment.NearbyLocationListener(this, button, v.context)
                        onLocationSelected(600, LocationUtils.createCurrentPosition(v.context))
                    }
                    // Re-enabled by WeakLocationListenerTask once the position arrives.
                    button.isEnabled = !MainConfig.instance.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)
                } else {
                    val snackbar = rootView.createSnackbar(R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG)
                    snackbar.setAction(R.string.haf_permission_location_snackbar_action, TaggedClickListener(0, this))
                    snackbar.show()
                }
            }
        }
    }
}
