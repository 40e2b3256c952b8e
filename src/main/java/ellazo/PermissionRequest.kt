/*
 * Drives a request for the permissions a provider manages. An optional confirmer is asked first,
 * and then only the permissions not yet granted go to the launcher. When none are missing, the
 * callback gets every permission as granted without any launch. requestPermissionIfNecessaryJVM
 * runs this in a lifecycle coroutine for callers outside coroutines.
 */
package ellazo

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class PermissionRequest(val activityResultLauncher: ActivityResultLauncher<Array<String>>, val permissionChecker: ManagedPermissionsProvider, val confirmer: PermissionConfirmer?, val callback: ActivityResultCallback<Map<String, Boolean>>?) {

    fun reportAllGranted() {
        
        val managedPermissions = permissionChecker.getManagedPermissions()
        
        // Each managed permission maps to true, and a null callback makes this a no-op.
        val map = managedPermissions.associateWith { true }
        
        val result = PermissionCheckResultMap(map)
        callback?.onActivityResult(result)
    }

    suspend fun requestPermissionIfNecessary(): Boolean {
        val checkResult = permissionChecker.checkManagedPermissions()
        
        // A declined confirmation returns false, with no launch and no callback here.
        if (confirmer != null && !confirmer.confirmPermissions(checkResult)) {
           return false
        }
        
        // Permissions are checked again after confirmation, so the list reflects the state at that
        // point rather than before it.
        val currentResult = permissionChecker.checkManagedPermissions()
        
        val managed = permissionChecker.getManagedPermissions()

        val requiredPermissions = ArrayList<String>()
        
        // Example: managed [A, B] with A granted launches a request for [B] only.
        for (permission in managed) {
            val isPermGranted = currentResult.isGranted(permission)
            if (!isPermGranted) {
                requiredPermissions.add(permission)
            }
        }
        
        if (requiredPermissions.isNotEmpty()) {
            activityResultLauncher.launch(requiredPermissions.toTypedArray())
        } else {
            reportAllGranted()
        }
        // Returns true once past confirmation, whether a launch started or every permission was
        // reported as granted.
        return true
    }

    /**
     * Like requestPermissionIfNecessary, but true only when a request may be under way: false when
     * every managed permission is already granted, so the caller goes on at once.
     */
    suspend fun requestPermissions(): Boolean =
        !permissionChecker.areAllPermissionsGranted() && requestPermissionIfNecessary()

    fun requestPermissionIfNecessaryJVM(lifecycleOwner: LifecycleOwner) {
        // lifecycleScope cancels the coroutine when the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            val isPermissionAllowed = requestPermissionIfNecessary()
            // A declined confirmation reports the current state of every managed permission.
            if (!isPermissionAllowed) {
                val currentResult = permissionChecker.checkManagedPermissions()
                val map = permissionChecker.getManagedPermissions().associateWith { currentResult.isGranted(it) }
                callback?.onActivityResult(PermissionCheckResultMap(map))
            }
        }
    }
}
