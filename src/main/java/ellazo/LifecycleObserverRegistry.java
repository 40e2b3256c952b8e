/*
 * Keeps a list of providers and one lifecycle observer per provider. addLifecycleObserver replaces
 * any earlier observer of a provider with a new ProviderLifecycleObserver on the owner's lifecycle
 * and minState. removeProvider drops the provider from both collections, detaches its observer,
 * and then runs onEmpty.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverRegistry {
    public final Runnable onEmpty;
    /**
     * Copy-on-write list, so iterating it sees a snapshot even if a provider is removed during the
     * loop.
     */
    public final CopyOnWriteArrayList<RegisteredProvider> providers = new CopyOnWriteArrayList<>();
    public final HashMap<RegisteredProvider, ObserverEntry> observerMap = new HashMap<>();

    public LifecycleObserverRegistry(Runnable onEmpty) {
        this.onEmpty = onEmpty;
    }

    public static final class ObserverEntry {
        @NonNull
        public final Lifecycle lifecycle;
        public androidx.lifecycle.LifecycleEventObserver observer;

        public ObserverEntry(@NonNull Lifecycle lifecycle, @NonNull androidx.lifecycle.LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // Creating an entry attaches the observer at once, so every entry in observerMap is
            // already registered.
            lifecycle.addObserver(observer);
        }
    }

    @SuppressLint("LambdaLast")
    public final void addLifecycleObserver(RegisteredProvider provider, LifecycleOwner owner, Lifecycle.State minState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // The old observer is detached before the new one is added, so a provider never has two.
        // The providers list is not touched here.
        ObserverEntry oldEntry = observerMap.remove(provider);
        if (oldEntry != null) {
            oldEntry.lifecycle.removeObserver(oldEntry.observer);
            oldEntry.observer = null;
        }
        androidx.lifecycle.LifecycleEventObserver observer = new ProviderLifecycleObserver(this, minState, provider);
        observerMap.put(provider, new ObserverEntry(lifecycle, observer));
    }

    public final void removeProvider(RegisteredProvider provider) {
        providers.remove(provider);
        ObserverEntry entry = observerMap.remove(provider);
        if (entry != null) {
            entry.lifecycle.removeObserver(entry.observer);
            entry.observer = null;
        }
        // Runs after every removal, whether or not providers is now empty.
        onEmpty.run();
    }
}
