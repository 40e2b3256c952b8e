/*
 * A Runnable that calls refresh on the held options fragment when run.
 */
package ellazo

class OptionsRefreshRunnable(val target: BaseOptionsFragment<*>) : java.lang.Runnable {
    override fun run() {
        target.refresh()
    }
}
