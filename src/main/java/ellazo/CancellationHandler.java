/*
 * Cancellation node that passes the Throwable it is invoked with to a wrapped function and returns
 * Unit.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class CancellationHandler extends JobNode
{
    public final Function1<Throwable, Unit> handler;

    public CancellationHandler(final Function1<? super Throwable , Unit> handler) {
        this.handler = (Function1<Throwable, Unit>)handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // The untyped argument is cast first, so anything other than a Throwable or null throws
        // ClassCastException here.
        this.k((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public final void k(final Throwable t) {
        this.handler.invoke(t);
    }
}
