/*
 * Lifecycle observer that removes its MenuProvider from the registry when the owner reports
 * ON_DESTROY, tying the provider's registration to that lifecycle.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class OnDestroyObserver implements LifecycleEventObserver {
    public final LifecycleObserverRegistry registry;
    public final MenuProvider menuProvider;

    public OnDestroyObserver(LifecycleObserverRegistry lifecycleObserverRegistry, MenuProvider menuProvider) {
        this.registry = lifecycleObserverRegistry;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner2, Lifecycle.Event event) {
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        MenuProvider menuProvider = this.menuProvider;
        LifecycleObserverRegistry lifecycleObserverRegistry = this.registry;
        if (event == destroyEvent) {
            lifecycleObserverRegistry.removeMenuProvider(menuProvider);
        } else {
            // Any other event only triggers a NullPointerException if the registry is null.
            lifecycleObserverRegistry.getClass();
        }
    }
}
