/*
 * Unchecked exception that wraps a cause with a fixed message saying non-Glide code threw it.
 */
package ellazo;

public final class UnexpectedWrapperException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedWrapperException(Throwable t) {
        super("Unexpected exception thrown by non-Glide code", t);
    }
}
