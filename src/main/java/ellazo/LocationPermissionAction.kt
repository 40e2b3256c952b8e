package ellazo

import android.view.View

/**
 * Asks for the location permission from the location search (the snackbar's and the target
 * notice's action); the fragment hears the answer in onPermissionsResult.
 */
class LocationPermissionAction(private val fragment: ViaInputFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val launcher = fragment.permissionsRequest ?: return
        val checker = fragment.permissionChecker ?: return
        PermissionRequest(launcher, checker, null, PermissionsResultCallback(fragment))
            .requestPermissionIfNecessaryJVM(fragment.viewLifecycleOwner)
    }
}
