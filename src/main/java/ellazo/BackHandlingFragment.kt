package ellazo

/** A screen that handles the back key itself: true when it did ([force] leaves no choice to it). */
interface BackHandlingFragment {
    fun handleBack(force: Boolean): Boolean
}
