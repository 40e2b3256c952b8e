package ellazo;

/**
 * Class with no members.
 */
public final class EmptyHolder {
}
