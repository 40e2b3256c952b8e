/*
 * Removes the listener registration stored under key from a client connection. canRun allows this
 * only while that registration exists and is active, and getFeatures reports the features it
 * needs. execute unregisters it through its unregister action and clears its listener reference.
 * If no registration is found, execute completes the task with false.
 */
package ellazo;

import androidx.annotation.NonNull;

public final class KeyedResultTask extends ApiTask {
    @NonNull
    public final ListenerRef.Key key;

    public KeyedResultTask(@NonNull ListenerRef.Key key, CompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = key;
    }

    @Override
    public final void reportFailure(@NonNull ApiFailure failure, boolean flag) {
    }

    @Override
    public final boolean canRun(ClientConnection connection) {
        Registration registration = (Registration) connection.registrations.get(this.key);
        return registration != null && registration.register.active;
    }

    @Override
    public final ApiFeature[] getFeatures(ClientConnection connection) {
        Registration registration = (Registration) connection.registrations.get(this.key);
        if (registration == null) {
            return null;
        }
        return registration.register.features;
    }

    @Override
    public final void execute(ClientConnection connection) {
        // Removing the entry here means a second run finds nothing and completes with false.
        Registration registration = (Registration) connection.registrations.remove(this.key);
        CompletionSource source = this.completionSource;
        if (registration != null) {
            ((UnregisterAction) registration.unregister).owner.unregisterFunction.accept((ApiInfo.Client) connection.client, source);
            // Clearing listener and key after unregistering drops this registration's hold on the
            // listener.
            ListenerRef listenerRef = registration.register.listenerRef;
            listenerRef.listener = null;
            listenerRef.listenerKey = null;
            return;
        }
        source.setResult(Boolean.FALSE);
    }
}
