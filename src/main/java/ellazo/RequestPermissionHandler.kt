package ellazo

import androidx.lifecycle.Observer

/**
 * Asks for the permissions that the map view model requests through [fragment]'s permission
 * launcher; the answer comes back in the screen's onPermissionsResult.
 */
class RequestPermissionHandler(private val fragment: BaseFragment) : Observer<Array<String>> {
    override fun onChanged(value: Array<String>) {
        fragment.permissionsRequest?.launch(value)
    }
}
