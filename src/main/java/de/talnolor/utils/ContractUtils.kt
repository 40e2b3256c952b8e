package de.talnolor.utils

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import ellazo.CameraPermissionCallback
import ellazo.CameraPermissionRequestCallback

/**
 * Registers [contractA] and a multiple-permissions request that is handed the resulting launcher; returns the launcher of the permission request.
 */
fun <A> wrapInCameraPermission(activity: ComponentActivity, contractA: ActivityResultContract<*, A>, callback: (result: A?, permitted: Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(contractA, CameraPermissionCallback(callback)).let { launcher ->
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraPermissionRequestCallback(launcher, callback))
        }
