package ellazo;

/**
 * Implementation of the {@link ValueProvider} that always throws an exception.
 */
public final class ThrowingProvider implements ValueProvider<Object> {

    public final String message;

    public ThrowingProvider(final String message) {
        this.message = message;
    }

    @Override
    public final Object get() {
        // Every call throws; the stored message becomes the ProviderException's message.
        throw new ProviderException(message);
    }
    
}
