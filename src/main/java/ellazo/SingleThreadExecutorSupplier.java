/*
 * Provider whose get builds a new single-thread executor, wrapped in an ExceptionLoggingExecutor,
 * on each call. SingletonHolder keeps one shared supplier.
 */
package ellazo;

import java.util.concurrent.Executors;

/**
 * Executor Factory class
 */
public final class SingleThreadExecutorSupplier implements Provider2 {

    public static final class SingletonHolder {
        /**
         * Created when the holder class is first used, which the JVM class initialization does
         * once.
         */
        public static final SingleThreadExecutorSupplier instance = new SingleThreadExecutorSupplier();
    }

    @Override
    public final Object get() {
        // Each call creates a separate executor with its own worker thread. Callers do not share a
        // thread.
        return new ExceptionLoggingExecutor(Executors.newSingleThreadExecutor());
    }
}
