/*
 * Builds a TrackerImpl from the context, settings and store providers on each get. The clock
 * provider is fixed to a shared Clocks instance and is called on every get, but its value is not
 * passed to the tracker.
 */
package ellazo;

import android.content.Context;

public final class TrackerFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<Store> storeProvider;
    public final Provider<Clock> clockProvider;

    public TrackerFactory(Provider<Context> context, Provider<Settings> settings, StoreFactory store) {
        Clocks provider = Clocks.Holder.INSTANCE;

        contextProvider = context;
        settingsProvider = settings;
        storeProvider = store;
        clockProvider = provider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Settings settings = settingsProvider.get();
        Store store = storeProvider.get();
        clockProvider.get();
        return new TrackerImpl(context, settings, store);
    }
}
