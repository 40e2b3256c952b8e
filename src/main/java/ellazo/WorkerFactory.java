/*
 * Factory that pulls an executor, store, clock and source from its four providers on every get and
 * builds a new WorkerImpl from them. Nothing is cached, so each call can receive different
 * dependencies if the providers return different objects. The TrackerFactory passed to the
 * constructor serves as the clock provider.
 */
package ellazo;

import java.util.concurrent.Executor;

public final class WorkerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<Store> storeProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Source> sourceProvider;

    public WorkerFactory(Provider provider, Provider provider2, TrackerFactory trackerFactory, Provider provider3) {
        this.executorProvider = provider;
        this.storeProvider = provider2;
        this.clockProvider = trackerFactory;
        this.sourceProvider = provider3;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        Store store = this.storeProvider.get();
        Clock clock = this.clockProvider.get();
        Source source = this.sourceProvider.get();
        return new WorkerImpl(executor, store, clock, source);
    }
}
