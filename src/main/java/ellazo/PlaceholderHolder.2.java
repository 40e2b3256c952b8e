package ellazo;

/**
 * This class has no members, state or behaviour.
 */
public final class PlaceholderHolder {
}
