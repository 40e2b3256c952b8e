/*
 * Marker interface without members; implementing it only adds the type.
 */
package ellazo;

public interface ContentMarker {}
