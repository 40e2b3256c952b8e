package ellazo;

/**
 * Has no members; only its type carries meaning.
 */
public final class EmptyMarker {
}
