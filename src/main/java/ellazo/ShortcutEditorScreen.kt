package ellazo

/**
 * A screen whose station board request can be pinned as a launcher shortcut: DeferredTask(screen, 0)
 * opens the shortcut editor ShortcutFragment for [stationFacade]'s request. MainMenuFragment (the
 * station board result screen with the shortcut menu item) is one.
 */
interface ShortcutEditorScreen {
    /** Station board shown; null while none is loaded. */
    val stationFacade: StationTableFacade?
}
