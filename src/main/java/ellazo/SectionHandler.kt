package ellazo

/**
 * Leads through one section of the navigated connection; [SimpleNavigationManager] picks one
 * by the section's kind.
 */
interface SectionHandler {
    /** Takes the section over; false when it can't lead through it. */
    fun handleSection(section: Section?, navigator: NavigationListener?): Boolean

    fun reset()

    val isActive: Boolean

    val isFinished: Boolean
}
