package ellazo

/**
 * Hears one run of [haf.PushSync] with the push server: started, done, or failed with a message.
 */
interface PushSyncListener {
    fun onStart()

    fun onSuccess()

    fun onError(message: CharSequence?)
}
