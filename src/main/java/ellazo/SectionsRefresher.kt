package ellazo

/** Shows the connection details' section views anew (after one of them changed its content). */
class SectionsRefresher(private val adapter: ConnectionDetailsAdapter) : Runnable {
    override fun run() {
        adapter.notifyViewsChanged()
    }
}
