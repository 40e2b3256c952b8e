package ellazo;

/**
 * IllegalStateException that carries a message and a cause; its CODE constant is set to zero.
 */
public final class WrappedStateException extends IllegalStateException {
    public static final int CODE;

    static {
        CODE = 0;
    }

    public WrappedStateException(String s, Exception ex) {
        super(s, ex);
    }
}
