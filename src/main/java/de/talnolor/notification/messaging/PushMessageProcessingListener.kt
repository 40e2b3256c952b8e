package de.talnolor.notification.messaging

/**
 * Told once when [PushMessageHandler] is done with one push message.
 */
interface PushMessageProcessingListener {
    fun onSuccess()

    fun onError()
}
