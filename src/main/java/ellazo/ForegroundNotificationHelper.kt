/*
 * Builds a low-importance notification for the widget_update channel, titled with the app name.
 * The channel is created on every call, before the notification is built.
 */
package ellazo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import de.talnolor.android.R

/**
 * The notification that a widget update shows while it runs in the foreground.
 */
object ForegroundNotificationHelper {
    private const val CHANNEL_ID = "widget_update"

    /**
     * The same id is returned on every call, so every update uses one notification slot.
     */
    @JvmStatic
    fun getNotificationId(): Int = 4711

    @JvmStatic
    fun createNotification(context: Context): Notification {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on each call is harmless.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        // The builder's channel id must match the channel created above.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.haf_ic_rt_info)
            .setContentTitle(context.getString(R.string.app_name))
            .build()
    }
}
