/*
 * Kotlin one-argument function that ignores its argument, calls report on the stored ErrorHandler
 * and returns Unit.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class ErrorCallbackAction implements Function1 {
    public final ErrorHandler handler;

    public ErrorCallbackAction(ErrorHandler errorHandler) {
        this.handler = errorHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        this.handler.report();
        return Unit.INSTANCE;
    }
}
