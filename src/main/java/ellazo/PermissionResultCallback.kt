package ellazo

import androidx.activity.result.ActivityResultCallback

/**
 * The departures page's launcher callback for the location permission that `LocationResolveTask`
 * asks for when a location is the current position. The page keeps no task to hand the answer on to
 * (the screens that do call `CurrentPositionResolver.onPermissionStateChange`), and its locations are
 * stops, which resolve without a position: the answer is dropped.
 */
class PermissionResultCallback : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {}
}
