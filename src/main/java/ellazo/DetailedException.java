/*
 * Checked exception. The message constructor stores the message and then passes it to
 * StringChecks.checkNotEmpty. The deprecated no-argument constructor sets no message.
 */
package ellazo;

public class DetailedException extends Exception {
    @Deprecated
    public DetailedException() {
    }

    public DetailedException(String message) {
        super(message);
        StringChecks.checkNotEmpty("Detail message must not be empty", message);
    }
}
