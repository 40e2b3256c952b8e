package ellazo;

/**
 * Class with no members.
 */
public final class Placeholder {
}
