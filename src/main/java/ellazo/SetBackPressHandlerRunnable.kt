package ellazo

/**
 * Gives the fragment's back callback its handler; the callback is registered with the activity
 * for the fragment's lifetime the first time.
 */
class SetBackPressHandlerRunnable(val fragment: BaseFragment, val handler: BaseFragment.BackPressHandler?) : Runnable {
    override fun run() {
        val callback = fragment.backPressCallback
        if (callback.handler == null && handler != null) {
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
        }
        callback.handler = handler
        callback.isEnabled = handler != null && fragment.isResumed
    }
}
