package ellazo

/**
 * Told when [UrlPreselectPreference] has stored a chosen server address.
 */
fun interface PreselectListener {
    fun onPreselected()
}
