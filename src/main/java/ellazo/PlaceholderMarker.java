/*
 * Declares an empty final class with no state. Its instances can serve only as distinct markers.
 */
package ellazo;

public final class PlaceholderMarker {}
