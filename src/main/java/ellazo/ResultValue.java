package ellazo;

/** A result that a {@link ResultWrapper} carries to the home controller; a marker without members. */
public interface ResultValue {
}
