package ellazo

/**
 * Runnable that refreshes the given map list fragment when run.
 */
class ActionRunnable3(val target: MapListFragment) : java.lang.Runnable {
    override fun run() {
        target.update()
    }
}
