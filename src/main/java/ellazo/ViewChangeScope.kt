package ellazo

/**
 * What one queued stack change can do.
 */
interface ViewChangeScope {
    /** Shows the fragment of the action. */
    fun addAction(action: ViewChangeAction)

    /** Shows the screen that the provider returns as a [TalnolorNavigation.Target.Screen]. */
    fun setScreenProvider(provider: () -> Any)
}
