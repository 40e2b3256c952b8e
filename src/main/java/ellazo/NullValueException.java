/*
 * A NullPointerException subclass that can be created with or without a message.
 */
package ellazo;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
