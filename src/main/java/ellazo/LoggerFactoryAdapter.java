/*
 * Logger factory that ignores the name and always returns NoopLogger.INSTANCE.
 */
package ellazo;

public final class LoggerFactoryAdapter implements ILoggerFactory {

    @Override
    public final Logger3 getLogger(String name)  {
        return NoopLogger.INSTANCE;
    }

}
