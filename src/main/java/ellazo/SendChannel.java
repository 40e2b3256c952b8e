/*
 * Declares the sending side of a channel: immediate and continuation-based sends, closing with a
 * cause, and registration of a close handler.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public interface SendChannel<E> {

    void invokeOnClose(Function1<? super Throwable, Unit> handler);

    boolean isClosedForSend();
    boolean close(Throwable cause);

    Object trySend(E e);
    Object send(E e, Continuation<? super Unit> continuation);
}
