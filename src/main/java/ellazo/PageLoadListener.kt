/*
 * A fun interface, so a lambda can implement its one method, onPageChanged.
 */
package ellazo

fun interface PageLoadListener {
    fun onPageChanged()
}
