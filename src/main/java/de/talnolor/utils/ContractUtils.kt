package de.talnolor.utils

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import ellazo.CameraPermissionCallback

/**
 * Registers [contractA] and a multiple-permissions request that is handed the resulting launcher; returns the launcher of the permission request.
 * The callback gets the contract's result with false, or null with true when the camera permission is missing.
 */
fun <A> wrapInCameraPermission(caller: ActivityResultCaller, contractA: ActivityResultContract<Void?, A>, callback: (result: A?, permissionMissing: Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(contractA) { result -> callback(result, false) }.let { launcher ->
            caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraPermissionCallback(launcher, callback))
        }
