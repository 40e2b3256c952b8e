/*
 * When notified, marks the entry's registration inactive and unregisters its listener key from the
 * client if a key is set.
 */
package ellazo;

public final class LoadCallback2 implements ListenerRegistry.Notifier {

	public final LocationListenerEntry entry;

	public LoadCallback2( LocationListenerEntry entry ) {

		this.entry = entry;
	}

	@Override
	public final void notifyListener( final Object obj ) {

		LocationCallback2 locationCallback2 = (LocationCallback2) obj;
		LocationListenerRegistration registration = (LocationListenerRegistration) entry.registration;
		ListenerRegistry.Key remove;
		// The active flag is cleared and the key read under the registration's monitor; the client
		// call is made after that monitor is released.
		synchronized (registration) {
			registration.active = false;
			remove = registration.holder.key;
		}
		if (remove != null) {
			registration.client.unregisterListener(remove, 2441);
		}
	}

	@Override
	public final void onNotifyFailed() {

	}
}
