/*
 * Runnable that makes the owner screen's view model load, using the screen's context.
 */
package ellazo

class ConnectRunnable(private val owner: NewsFeedListScreen) : Runnable {

    override fun run() {
        val vm = owner.viewModel
        val context = owner.requireContext()
        vm.load(context)
    }
}
