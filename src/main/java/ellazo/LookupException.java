/*
 * A checked exception that carries a lookup error message; a null message is accepted.
 */
package ellazo;

import java.util.Locale;

public final class LookupException extends Exception {

    public LookupException(String text) {
        super(text);
        if (text != null) {
            text.toLowerCase(Locale.US);
        }
    }
}
