/*
 * Decides from the "firststart" preference store whether to prompt for the contacts permission. A
 * recorded close date starts the app-start counting and a 30-day wait, while the closed flag
 * suppresses the view permanently.
 */
package de.talnolor.utils

import android.content.Context
import ellazo.PreferenceStore
import java.util.concurrent.TimeUnit

class ContactPermissionUtils {

    companion object {
        const val CONTACTS_PERMISSION_APP_START_COUNT = "contacts_permission_app_start_count"

        fun needsContactPermission(context: Context): Boolean {
            // True only when PermissionUtils.requiresPermission reports READ_CONTACTS as required
            // and it has not been granted yet.
            return PermissionUtils.requiresPermission(context, android.Manifest.permission.READ_CONTACTS) && !context.hasPermission(android.Manifest.permission.READ_CONTACTS)
        }

        fun setUserClosedPermissionInfo(isClosedByUser: Boolean) {
            val preferenceStore = PreferenceStore.getStore("firststart")

            // The first call always stores the current time. After that, passing true refreshes
            // the date, while passing false sets the flag that hides the view for good.
            if (preferenceStore.get("contacts_permission_dialog_closed_by_user_date") == null || isClosedByUser) {
                preferenceStore.put("contacts_permission_dialog_closed_by_user_date", System.currentTimeMillis().toString())
            } else {
                preferenceStore.put("contacts_permission_dialog_closed_by_user", "1")
            }
        }

        fun shouldCountAppStarts(context: Context): Boolean {
            if (!needsContactPermission(context)) return false
            val preferenceStore = PreferenceStore.getStore("firststart")
            val closedByUser = "1" == preferenceStore["contacts_permission_dialog_closed_by_user"]
            val closedDate = preferenceStore["contacts_permission_dialog_closed_by_user_date"]
            return !closedByUser && closedDate != null
        }

        fun shouldShowContactPermissionView(): Boolean {
            val preferenceStore = PreferenceStore.getStore("firststart")
            val closedByUser = "1" == preferenceStore["contacts_permission_dialog_closed_by_user"]
            // do not show, if it was closed by user interaction
            if (closedByUser) return false
            val appStartCount = preferenceStore[CONTACTS_PERMISSION_APP_START_COUNT]?.toInt() ?: -1
            val closedDateMs = preferenceStore["contacts_permission_dialog_closed_by_user_date"]?.toLong()
                    ?: -1L
            // show if it was never closed (-1), or if the last close is more than 30 days ago and the app was started at least 10 times
            val notClosedOrOldEnough = closedDateMs == -1L || (System.currentTimeMillis() - closedDateMs) > TimeUnit.DAYS.toMillis(30) && appStartCount >= 10
            return notClosedOrOldEnough && !closedByUser
        }
    }
}
