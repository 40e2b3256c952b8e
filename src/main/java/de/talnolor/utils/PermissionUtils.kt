package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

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

    /** @return true if the permission exists on this SDK level and is not granted */
    @JvmStatic
    fun requiresPermission(context: Context, permission: String): Boolean =
        Build.VERSION.SDK_INT >= (SINCE_SDK[permission] ?: Build.VERSION_CODES.M) && !context.hasPermission(permission)

    /**
     * @return whether a permissions request's result lets the app post notifications (below Android 13
     * they need no permission)
     */
    @JvmStatic
    fun hasNotificationPermission(result: Map<String, Boolean>): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || result[Manifest.permission.POST_NOTIFICATIONS] == true

    enum class PermissionGroupState { GRANTED, REVOKED, PARTIALLY_GRANTED }

    /** Groups of runtime permissions that the settings show, the main permission first. */
    private val GROUPS = listOf(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
        arrayOf(Manifest.permission.CAMERA),
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
        arrayOf(Manifest.permission.READ_PHONE_STATE),
        arrayOf(Manifest.permission.READ_CONTACTS),
        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
    )

    /**
     * @return the permission groups of which the app's manifest asks for at least one permission,
     * each with only the permissions asked for
     */
    @JvmStatic
    fun getDangerousPermissions(context: Context?): List<Array<out String>> {
        if (context == null) return emptyList()
        val requested = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toSet() ?: emptySet()
        return GROUPS.map { group -> group.filter { it in requested }.toTypedArray() }.filter { it.isNotEmpty() }
    }

    /**
     * @return GRANTED when every permission of the group that exists on this SDK level is granted,
     * PARTIALLY_GRANTED when some are, else REVOKED
     */
    @JvmStatic
    fun getPermissionsState(context: Context, permissions: Array<out String>?): PermissionGroupState {
        val relevant = permissions.orEmpty().filter { Build.VERSION.SDK_INT >= (SINCE_SDK[it] ?: Build.VERSION_CODES.M) }
        val granted = relevant.count { context.hasPermission(it) }
        return when {
            relevant.isNotEmpty() && granted == relevant.size -> PermissionGroupState.GRANTED
            granted > 0 -> PermissionGroupState.PARTIALLY_GRANTED
            else -> PermissionGroupState.REVOKED
        }
    }
}
