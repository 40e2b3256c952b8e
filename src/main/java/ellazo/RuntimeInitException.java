/*
 * An unchecked Android runtime exception that carries only a message.
 */
package ellazo;

import android.util.AndroidRuntimeException;

public final class RuntimeInitException extends AndroidRuntimeException {

    public RuntimeInitException(String msg) {
        super(msg);
    }
}
