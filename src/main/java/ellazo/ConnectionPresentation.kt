package ellazo

/**
 * A connection that the map is asked to present (MapViewModel.showConnection): the section in focus, and
 * whether its text is shown, the presentation scrolls and the user can interact with it.
 */
data class ConnectionPresentation(
    val connection: Connection,
    val focusedSection: ConSection,
    val text: Boolean,
    val scrolling: Boolean,
    val interactive: Boolean,
)
