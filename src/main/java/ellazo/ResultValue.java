package ellazo;

/**
 * A result that a {@link ResultWrapper} carries to the home controller; its callers read no member of it.
 */
public interface ResultValue {
}
