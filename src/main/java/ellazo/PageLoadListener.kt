package ellazo

/**
 * Hears that the shown page changed.
 */
fun interface PageLoadListener {
    fun onPageChanged()
}
