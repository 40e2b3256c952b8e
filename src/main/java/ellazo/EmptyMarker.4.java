package ellazo;

/**
 * Declares no fields or methods.
 */
public final class EmptyMarker {}
