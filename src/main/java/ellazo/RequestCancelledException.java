/*
 * A CancellationException subclass that only passes its message to the superclass.
 */
package ellazo;

import java.util.concurrent.CancellationException;

public final class RequestCancelledException
        extends CancellationException {
    public RequestCancelledException(String message) {
        super(message);
    }
}
