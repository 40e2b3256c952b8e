package ellazo

/**
 * What one queued stack change can do.
 */
interface ViewChangeScope {
    fun addAction(action: ViewChangeAction)

    /** Shows the screen that the provider returns as a [TalnolorNavigation.Target.Screen]. */
    fun setScreenProvider(provider: () -> Any)
}
