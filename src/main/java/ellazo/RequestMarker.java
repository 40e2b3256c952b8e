/*
 * Declares an empty marker interface with no methods.
 */
package ellazo;

public interface RequestMarker {}
