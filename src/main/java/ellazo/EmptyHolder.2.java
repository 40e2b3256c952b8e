package ellazo;

/**
 * Has no fields or behaviour.
 */
public final class EmptyHolder {
}
