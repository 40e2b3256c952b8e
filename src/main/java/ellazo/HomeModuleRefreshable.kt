package ellazo

/**
 * A home module whose data goes stale: the home screen reloads it at the start of every minute.
 */
interface HomeModuleRefreshable {
    fun refreshData()
}
