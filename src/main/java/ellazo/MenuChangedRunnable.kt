package ellazo

/**
 * Rebuilds the options menu after a fragment's menu actions changed.
 */
class MenuChangedRunnable(val fragment: BaseFragment) : Runnable {
    override fun run() {
        fragment.activity?.invalidateOptionsMenu()
    }
}
