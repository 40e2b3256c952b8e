package ellazo

/** Hears how a [CloudPushClient] registration goes. */
interface RegistrationCallback {
    fun onStart()

    /** The push user's channels are stored anew: views showing them refresh. */
    fun updateUi()

    fun onError(errormessage: CharSequence)
}
