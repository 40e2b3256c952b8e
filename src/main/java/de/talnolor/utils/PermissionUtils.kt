package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * Runtime permissions that still have to be asked for.
 */
object PermissionUtils {

    /** Permissions that exist only from the given SDK level on; any other is a runtime permission since Android 6. */
    private val SINCE_SDK = mapOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION to Build.VERSION_CODES.Q,
        Manifest.permission.ACTIVITY_RECOGNITION to Build.VERSION_CODES.Q,
        Manifest.permission.BLUETOOTH_SCAN to Build.VERSION_CODES.S,
        Manifest.permission.BLUETOOTH_CONNECT to Build.VERSION_CODES.S,
        Manifest.permission.POST_NOTIFICATIONS to Build.VERSION_CODES.TIRAMISU,
        Manifest.permission.READ_MEDIA_IMAGES to Build.VERSION_CODES.TIRAMISU,
    )

    /**
     * @return true if the permission exists on this SDK level and is not granted yet
     */
    @JvmStatic
    fun requiresPermission(context: Context, permission: String): Boolean =
        Build.VERSION.SDK_INT >= (SINCE_SDK[permission] ?: Build.VERSION_CODES.M) && !context.hasPermission(permission)
}
