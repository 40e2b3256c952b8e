/*
 * Cancel handler that passes the cancellation cause to a wrapped function. invoke casts its
 * argument to Throwable, calls handle and returns Unit. toString names the handler's class and
 * this object's hex address.
 */
package ellazo;

import androidx.core.util.DebugUtils;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancelHandler extends CancelHandler {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancelHandler(Function1<? super Throwable, Unit> handler) {
        // The unchecked cast only narrows the wildcard type: a function that accepts any supertype
        // of Throwable also accepts a Throwable.
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public final void handle(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public final Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // The text has the form InvokeOnCancel[handler class name@hex address of this handler].
        StringBuilder sb = new StringBuilder("InvokeOnCancel[");
        StringBuilder sb2 = sb.append(handler.getClass().getSimpleName());
        sb2.append("@");
        StringBuilder sb3 = sb2.append(DebugUtils.getHexAddress(this));
        sb3.append("]");
        return sb.toString();
    }
}
