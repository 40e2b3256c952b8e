package ellazo

/**
 * Hears a running navigation: its events and its editable properties.
 */
interface NavigationListener {
    /** Returns true when the event was handled. */
    fun onNavigationEvent(event: NavigationEvent): Boolean

    fun onEditableNavigationProperty(key: Int, value: Int)

    /** The navigation moved to another section or step of it. */
    fun onSectionStepChanged(sectionIndex: Int, sectionStep: Int) {}
}
