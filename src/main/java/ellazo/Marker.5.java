package ellazo;

/**
 * Interface with no members.
 */
public interface Marker {
}
