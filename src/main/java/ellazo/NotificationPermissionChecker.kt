/*
 * Declares POST_NOTIFICATIONS as its single managed permission and checks it against the given
 * context, returning the outcome in a one-entry result map.
 */
package ellazo

import android.Manifest
import android.content.Context
import de.talnolor.utils.hasPermission

public class NotificationPermissionChecker(private val context: Context) : ManagedPermissionsProvider {

	private val managedPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

	override fun getManagedPermissions(): Array<String> = managedPermissions

	/**
	 * Capacity 1 fits the single entry put below; its value is whatever hasPermission reports.
	 */
	override fun checkManagedPermissions(): PermissionCheckResultMap = PermissionCheckResultMap(1).apply {
		put(Manifest.permission.POST_NOTIFICATIONS, context.hasPermission(Manifest.permission.POST_NOTIFICATIONS))
	}

	override fun areAllPermissionsGranted(): Boolean {
		throw NullPointerException()
	}
}
