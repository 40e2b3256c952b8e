package ellazo;

/**
 * Context element that swallows every error passed to it.
 */
public final class DefaultExceptionHandler extends AbstractContextElement implements ExceptionHandlerElement {

    public DefaultExceptionHandler() {
        super(ExceptionHandlerElement.Key.INSTANCE);
    }

    @Override
    public final void onError(ExecutionContext context, Throwable th) {
        // Exceptions are ignored.
    }
}
