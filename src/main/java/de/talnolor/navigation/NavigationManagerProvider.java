/*
 * Binds a fragment's lifecycle to NavigationService so the fragment gets the service's
 * SimpleNavigationManager while it is started. An observer added to the fragment's lifecycle binds
 * on ON_START, unbinds on ON_STOP and removes itself on ON_DESTROY. When the binding connects, it
 * takes the manager from the binder and passes it to the listener, which can happen again after
 * each start.
 */
package de.talnolor.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import ellazo.NavigationManagerListener;
import ellazo.SimpleNavigationManager;

public abstract class NavigationManagerProvider {

    /**
     * The context is read once here and reused for every bind and unbind, so the fragment should
     * be attached when this is called, since Fragment.getContext returns null otherwise.
     */
    public static void bindToLifecycle(@NonNull Fragment fragment, @NonNull NavigationManagerListener listener) {
        Context context = fragment.getContext();
        fragment.getLifecycle().addObserver(new ServiceBindingLifecycleObserver(context, listener));
    }

    /**
     * The same instance is both the lifecycle observer and the ServiceConnection given to
     * bindService, so unbindService in onStop refers to the binding made in onStart.
     */
    public static class ServiceBindingLifecycleObserver implements ServiceConnection, LifecycleObserver {

        public final Context context;
        public final NavigationManagerListener listener;

        public ServiceBindingLifecycleObserver(Context context, NavigationManagerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            Intent intent = new Intent(context, NavigationService.class);
            // BIND_AUTO_CREATE creates the service if it is not running, so binding alone is
            // enough to bring it up and run its onCreate.
            context.bindService(intent, this,
                    Context.BIND_AUTO_CREATE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            context.unbindService(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner owner) {
            // Removing the observer on destroy stops the lifecycle from keeping a reference to it
            // and its listener.
            owner.getLifecycle().removeObserver(this);
        }

        @Override
        public final void onServiceConnected(ComponentName className,
                                             IBinder service) {
            // Only the in-process binder returned by NavigationService.onBind is accepted; any
            // other binder fails loudly here rather than with a ClassCastException on the next
            // line.
            if (!(service instanceof NavigationService.NavigationBinder)) {
                throw new IllegalArgumentException(
                        "Unexpected binder " + service.getClass().getName());
            }
            NavigationService.NavigationBinder binder = (NavigationService.NavigationBinder) service;
            SimpleNavigationManager navigationManager = binder.getNavigationManager();
            listener.onResult(navigationManager);
        }

        @Override
        public final void onServiceDisconnected(ComponentName arg0) {
            // intentionally left blank
        }
    }
}
