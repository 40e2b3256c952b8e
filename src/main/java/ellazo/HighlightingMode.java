package ellazo;

/**
 * How a drag and drop item is marked: not at all, as the drag's start, as its target, or while it is edited.
 */
public enum HighlightingMode {
    HIGHLIGHTING_OFF,
    HIGHLIGHTING_START,
    HIGHLIGHTING_TARGET,
    HIGHLIGHTING_EDIT
}
