/*
 * Unchecked exception carrying a message and, optionally, the ClassCastException that caused it.
 */
package ellazo;

public final class ProtobufConfigException extends RuntimeException {
    public ProtobufConfigException(String message) {
        super(message);
    }

    public ProtobufConfigException(String message, ClassCastException cause) {
        super(message, cause);
    }
}
