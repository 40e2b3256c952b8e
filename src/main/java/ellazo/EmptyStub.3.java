package ellazo;

/**
 * Has no members; it only serves as a distinct type.
 */
public final class EmptyStub {
}
