/*
 * Supplies a new CacheHost on every get call, built from nine dependencies. Seven providers come
 * from the caller. The two scheduler providers are always the fixed singleton instances. Each
 * provider is queried only when get runs, so every host receives what those providers return at
 * that moment.
 */
package ellazo;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory2 implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<AppSettings> settingsProvider;
    public final Provider3<KeyValueStore> keyValueStoreProvider;
    public final Provider3<DataRepository> repositoryProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<DeferredRunner> deferredRunnerProvider;
    public final Provider3<TaskScheduler> firstSchedulerProvider;
    public final Provider3<TaskScheduler> secondSchedulerProvider;
    public final Provider3<SessionCallbacks> sessionCallbacksProvider;

    /**
     * Raw providers are stored in typed fields unchecked, so each must really yield its field's
     * type or get fails with ClassCastException.
     */
    public ServiceFactory2(Provider3 contextProvider,
                           Provider3 settingsProvider,
                           Provider3 keyValueStoreProvider,
                           RepositoryProvider repositoryProvider,
                           Provider3 executorProvider,
                           Provider3 deferredRunnerProvider,
                           Provider3 sessionCallbacksProvider) {
        // The schedulers are not parameters, so callers cannot replace them.
        FirstSchedulerProvider firstProvider = FirstSchedulerProvider.InstanceHolder.INSTANCE;
        SecondSchedulerProvider secondProvider = SecondSchedulerProvider.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.deferredRunnerProvider = deferredRunnerProvider;
        this.firstSchedulerProvider = firstProvider;
        this.secondSchedulerProvider = secondProvider;
        this.sessionCallbacksProvider = sessionCallbacksProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow field order: context, settings, store, repository, executor, deferred
        // runner, first and second scheduler, session callbacks.
        return new CacheHost(
                contextProvider.get(),
                settingsProvider.get(),
                keyValueStoreProvider.get(),
                repositoryProvider.get(),
                executorProvider.get(),
                deferredRunnerProvider.get(),
                firstSchedulerProvider.get(),
                secondSchedulerProvider.get(),
                sessionCallbacksProvider.get());
    }
}
