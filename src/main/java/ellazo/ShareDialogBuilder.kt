package ellazo

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.utils.isSMSAvailable
import de.talnolor.utils.sendMessage
import de.talnolor.utils.sendSMS
import de.talnolor.utils.startActivityIfAvailable

/**
 * Share popup of a connection or, without one, of a location at an optional time: [dialog] offers the ways to share it
 * (text message where the device can send one, mail, and a calendar entry when there is a time); a picked way asks the
 * server for the share text ([ExportTask]: the connection's ShareTrip or the location's ShareLocation request) and
 * hands that text to the app of that way.
 */
class ShareDialogBuilder(
    private val context: Context,
    private val connection: Connection?,
    private val location: Location?,
    private val time: Timestamp?
) {
    private val channels: List<NotificationChannel> = NotificationChannel.values().filter {
        when (it) {
            NotificationChannel.SMS -> context.isSMSAvailable()
            NotificationChannel.MAIL -> true
            NotificationChannel.CALENDAR -> time != null
        }
    }

    /** Null when there is nothing to share. */
    val dialog: Dialog? = if (connection == null && location == null) null else
        AlertDialog.Builder(context)
            .setTitle(if (connection == null) R.string.haf_share_location else R.string.haf_share_connection)
            .setItems(channels.map { context.getString(labelOf(it)) }.toTypedArray()) { _, which ->
                export(channels[which])
            }
            .setNegativeButton(R.string.haf_cancel, DismissDialogListener())
            .create()

    /** Asks the server for the share text of the connection (else the location) for [channel], then sends it. */
    fun export(channel: NotificationChannel) {
        val request = if (connection != null) ShareRequest(connection, channel, time)
        else ShareRequest(requireNotNull(location) { "nothing to share" }, time, channel)
        ExportTask(context).execute(request)
    }

    private fun labelOf(channel: NotificationChannel): Int = when (channel) {
        NotificationChannel.SMS -> R.string.haf_share_channel_sms
        NotificationChannel.MAIL -> R.string.haf_share_channel_mail
        NotificationChannel.CALENDAR -> R.string.haf_share_channel_calendar
    }

    /** What is shared and how; the server's subject and text arrive in [name] and [label]. */
    private class ShareRequest : RouteRequest {
        private val channel: NotificationChannel
        private val begin: Timestamp?

        constructor(connection: Connection, channel: NotificationChannel, begin: Timestamp?) : super(connection) {
            this.channel = channel
            this.begin = begin
        }

        constructor(location: Location, time: Timestamp?, channel: NotificationChannel) : super(location, time) {
            this.channel = channel
            this.begin = time
        }

        override fun createScreen(): NotificationChannel = channel

        override fun attach(context: Context) {
            when (channel) {
                NotificationChannel.SMS -> context.sendSMS(label)
                NotificationChannel.MAIL -> context.sendMessage(name, label)
                NotificationChannel.CALENDAR -> context.startActivityIfAvailable(
                    Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, name)
                        .putExtra(CalendarContract.Events.DESCRIPTION, label)
                        .apply { begin?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.toEpochMillis()) } }
                )
            }
        }
    }
}
