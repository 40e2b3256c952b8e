package ellazo

import kotlin.Unit

/**
 * The route of an individual section in the connection details could not be loaded: the section
 * keeps what it had, and the details' list shows its views anew.
 */
class LoadFailureHandler(private val adapter: ConnectionDetailsAdapter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        adapter.notifyViewsChanged()
    }
}
