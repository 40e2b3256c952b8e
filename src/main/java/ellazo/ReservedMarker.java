/*
 * Declares a stateless empty final class. Its instances are usable only as identity markers.
 */
package ellazo;

public final class ReservedMarker {}
