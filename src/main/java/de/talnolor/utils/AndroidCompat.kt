@file:JvmName("AndroidCompat")

package de.talnolor.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.AlarmManagerCompat

/**
 * Set an alarm to go off at a specific time when idle.
 *
 * If the SDK version is at or above SDK version 31, we scheduleExactAndAllowWhileIdle only if we can
 * scheduleExactAlarm.  Otherwise we fall back to an inexact set.
 *
 * @param type alarm type
 * @param triggerAtMillis time at which the alarm should go off
 * @param operation Action to perform when the alarm goes off.
 */
fun AlarmManager.trySetExactAndAllowWhileIdle(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    // From SDK 31 exact alarms need a permission the user can revoke; calling the exact variant
    // without it would throw, so an inexact alarm that still fires while idle is set instead.
    if ((Build.VERSION.SDK_INT >= 31) && !canScheduleExactAlarms()) {
        AlarmManagerCompat.setAndAllowWhileIdle(this, type, triggerAtMillis, operation)
    } else {
        AlarmManagerCompat.setExactAndAllowWhileIdle(this, type, triggerAtMillis, operation)
    }
}
