/*
 * Unchecked exception carrying a message together with the Throwable that caused it.
 */
package ellazo;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
