/*
 * Turns an incoming push data map into a system notification, then syncs the matching
 * subscriptions and reports the outcome to a PushMessageProcessingListener. onMessage first
 * forwards the map to the TRM service and rejects it if pushes are off or no appInfo key is
 * present. It then builds the notification with its tap and button intents and posts it under the
 * id taken from PushData. Depending on the sid field and the configuration, it then runs a full
 * PushSync refresh, a single-sid refresh or nothing. For the two refreshes, the inner
 * PushResultCallback reports completion; otherwise onMessage reports it directly.
 */
package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssRepository
import de.talnolor.trm.TrmService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import haf.PushSync
import ellazo.PushData
import ellazo.PushSyncListener
import ellazo.TrmHelper

class PushMessageHandler(private val context: Context, private val listener: PushMessageProcessingListener) {
    fun onMessage(data: Map<String, String>) {
        val service: TrmService? = TrmHelper.getService()
        // Runs before the enable check, so the TRM service sees every message, including those
        // rejected below.
        service?.onFirebaseMessageReceived(context, data)
        if (!MainConfig.instance.isPushEnabled || !data.containsKey("appInfo")) {
            // app is not meant to show push notifications
            listener.onError()
            return
        }

        val pushData = PushData(data)

        val title = data["title"] ?: context.getString(R.string.haf_app_name)

        val builder = NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")

        // Sound and vibration are dropped only when FORCE_CLOUD_LOGIN is enabled and the message
        // sets nosound to exactly "1"; any other combination keeps all three defaults.
        if (MainConfig.instance.getBoolean("FORCE_CLOUD_LOGIN", false) && "1" == data["nosound"]) {
            // without sound and vibration
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        } else {
            builder.setDefaults(
                NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS
            )
        }

        builder.setContentTitle(title)
        builder.setContentText(data["message"])
        builder.setSmallIcon(R.drawable.haf_push_info_icon)
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
        builder.setAutoCancel(true)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(data["message"])
        builder.setStyle(style)

        val notificationId = pushData.notificationId

        // The notification id serves as request code, so each id has its own PendingIntent; with
        // FLAG_UPDATE_CURRENT, a later message with the same id replaces the extras and action of
        // the earlier one.
        var pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            Intent()
                .putExtra(PushAbo.INTENT_EXTRA_SID, data["sid"])
                .putExtra("notification_id", notificationId)
                .setClassName(context, "de.talnolor.main.TalnolorApp")
                .setAction(
                    when (pushData.type) {
                        // Type 0 opens the subscription message list unless
                        // ENABLE_PUSH_LIST_OPENS_DETAILS is set. Type 3 uses the opposite config
                        // default and opens connection details unless
                        // ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW is set to false. Unknown types
                        // fall through to the push center.
                        0 -> {
                            if (!MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_OPENS_DETAILS", false)) {
                                "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                            } else {
                                "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                            }
                        }

                        1 -> "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION"
                        2 -> "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION"
                        3 -> {
                            if (!MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW", true)) {
                                "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                            } else {
                                "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                            }
                        }

                        4, 5 -> {
                            "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                        }

                        else ->
                            "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER"
                    }
                ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)

        val sid = data["sid"]

        // Extra buttons appear only for a single sid of digits with an optional leading plus, such
        // as "+42"; a list like "1,2" or a missing sid gets none.
        if (sid != null && sid.matches("\\+?\\d+".toRegex())) {
            builder.addAction(0, context.getString(R.string.haf_push_notification_show), pendingIntent)

            if (pushData.type == 3) {
                val actionTitle = context.getString(R.string.haf_push_notification_pause_today)
                val pauseIntent = Intent()
                    .putExtra(PushAbo.INTENT_EXTRA_SID, data["sid"])
                    .putExtra("notification_id", notificationId)
                    .setClassName(context, "de.talnolor.notification.service.PushNotificationReceiver")
                    .setAction("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY")
                // The content intent set above keeps the activity PendingIntent, and this new one
                // serves only the pause button. Being a broadcast, it does not collide with the
                // activity PendingIntent despite the same request code.
                pendingIntent = PendingIntent.getBroadcast(
                    context,
                    notificationId,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(0, actionTitle, pendingIntent)
            }
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        val id = pushData.notificationId
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, notification)

        val notificationSids = data["sid"]

        // A comma list of two or more sids, such as "1,+2", or enabled channel management triggers
        // a full sync. A single sid syncs only that subscription, and anything else finishes at
        // once.
        if ((notificationSids != null && notificationSids.matches("\\+?\\d+(,\\+?\\d+)+".toRegex())) ||
            MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)
        ) {
            PushSync(context).refresh(PushResultCallback(pushData), true)
        } else {
            if (data["sid"]?.matches("\\+?\\d+".toRegex()) == true) {
                val value = data["sid"]
                if (value == null) {
                    listener.onSuccess()
                    return
                }

                PushSync(context).refreshAsync(value, PushResultCallback(pushData))
            } else {
                listener.onSuccess()
            }
        }
    }

    /**
     * Bridges PushSync completion to the listener. Both success and error end in
     * listener.onSuccess, so listener.onError is reached only through the early rejection in
     * onMessage.
     */
    private inner class PushResultCallback(private val pushData: PushData) : PushSyncListener {
        override fun onStart() {
        }

        override fun onSuccess() {
            val sid = pushData.data["sid"]
            if (sid != null) {
                val context = this@PushMessageHandler.context
                // Type 1 messages also reload the RSS repository.
                if (pushData.type == 1) {
                    RssRepository.instance.refreshAsync(context, null)
                }

                // Tells receivers in this process, through the local broadcast manager, that the
                // subscription with this sid changed.
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("de.talnolor.notification.NotificationAction.UPDATE_UI")
                        .putExtra(PushAbo.INTENT_EXTRA_SID, sid)
                )
            }
            listener.onSuccess()
        }

        override fun onError(message: CharSequence?) {
            listener.onSuccess()
        }
    }
}
