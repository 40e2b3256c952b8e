package ellazo

/** Takes a [Payload] handed on to it on the UI thread (DispatchRunnable4's kind 0). */
fun interface PayloadReceiver {
    fun receive(payload: Payload)
}
