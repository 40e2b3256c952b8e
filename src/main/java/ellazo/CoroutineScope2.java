/*
 * Declares abstract emission of a single value or of an iterator's contents, each continuing
 * through a Continuation.
 */
package ellazo;

import java.util.Iterator;

public abstract class CoroutineScope2<T> {
    public abstract void emit(Object value, Continuation continuation);

    public abstract Object emitAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);
}
