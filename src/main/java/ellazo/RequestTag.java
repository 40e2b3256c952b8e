/*
 * Marker interface that declares no members of its own.
 */
package ellazo;

public interface RequestTag {
}
