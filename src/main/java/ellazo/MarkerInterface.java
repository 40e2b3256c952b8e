package ellazo;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface MarkerInterface {
}
