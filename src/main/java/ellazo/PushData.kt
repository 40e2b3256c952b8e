package ellazo

/**
 * One push payload as [de.talnolor.notification.messaging.PushMessageHandler] reads it. The
 * "appInfo" entry, which marks a message as the app's own, holds the kind of push (0 connection,
 * 1 news, 2 line, 3 interval, 4 journey, 5 region); messages of one subscription ("sid") share a
 * notification id, so a newer message replaces the older notification.
 */
class PushData(val data: Map<String, String>) {
    val type: Int = data["appInfo"]?.trim()?.toIntOrNull() ?: -1

    val notificationId: Int = (data["sid"] ?: data["message"] ?: "").hashCode()
}
