package ellazo

/**
 * Hears, after each stack change, which fragments are still on a stack; state kept for the others
 * can go.
 */
interface LivingObserverCallback {
    fun filterObservers(livingObservers: ArrayList<BaseFragment>)
}
