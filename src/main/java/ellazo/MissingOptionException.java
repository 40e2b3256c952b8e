/*
 * A NoSuchElementException subtype carrying a message about an absent option.
 */
package ellazo;

import java.util.NoSuchElementException;

public final class MissingOptionException extends NoSuchElementException {
    public MissingOptionException(String message) {
        super(message);
    }
}
