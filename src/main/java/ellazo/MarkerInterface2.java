package ellazo;

/**
 * Marker with no members.
 */
public interface MarkerInterface2 {
}
