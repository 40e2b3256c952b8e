package ellazo

import android.content.Context
import de.talnolor.common.R

/**
 * Why the location permission is asked for: the title and text of the location search's permission
 * dialog (PermissionRequestDialog), in [context].
 */
class LocationPermissionRationale(val context: Context) {
    val title: String
        get() = context.getString(R.string.haf_permission_location_rationale_title)

    val message: String
        get() = context.getString(R.string.haf_permission_location_rationale)
}
