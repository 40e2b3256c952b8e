/*
 * Puts the device's current position into the route parameters when location permission is already
 * granted. Otherwise it shows a long snackbar whose action asks for the permission.
 */
package ellazo

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.material.createSnackbar
import kotlin.Unit

class CurrentLocationClickAction(private val holder: ViaViewHolder, private val viewModel: ViaViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        if(LocationPermissionChecker(holder.itemView.context).areAllPermissionsGranted()) {
            val range = holder.itemView.context
            val model = viewModel
            val liveData = model.mutableParams
            val value = liveData.value

            // The safe-call assignment skips creating the current position when the params
            // LiveData holds no value, so nothing is posted in that case.
            value?.start = LocationUtils.createCurrentPosition(range)
            if(value!=null) {
                model.postParams(value)
            }
        } else {
            holder.itemView.createSnackbar(R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG).apply {
                setAction(R.string.haf_permission_location_snackbar_action) {
                    // A new checker is built when the action is tapped, using the item view's
                    // context at that moment.
                    LocationPermissionChecker(holder.itemView.context).run {
                        requestAllPermission()
                    }
                }
                show()
            }
        }


    }
}
