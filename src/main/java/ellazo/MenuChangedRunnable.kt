/*
 * Rebuilds the fragment activity's options menu; a detached fragment does nothing.
 */
package ellazo

class MenuChangedRunnable(val fragment: BaseFragment) : Runnable {
    override fun run() {
        fragment.activity?.invalidateOptionsMenu()
    }
}
