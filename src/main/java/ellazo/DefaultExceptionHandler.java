/*
 * Supplies a coroutine context element that acts as the CoroutineExceptionHandler, so uncaught
 * coroutine failures are delivered to handleException.
 */
package ellazo;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DefaultExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public DefaultExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets coroutines find this element when
        // they look up a handler in their context.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // Exceptions are ignored.
    }
}
