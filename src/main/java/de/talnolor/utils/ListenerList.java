package de.talnolor.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection class for recording a list of listeners. This class is not thread
 * safe. Null listeners and duplicates are not added.
 *
 * @param <T> the type of the listeners.
 */
public class ListenerList<T> {
	public final ArrayList<T> listeners = new ArrayList<T>();

	/**
	 * Adds a listener to this list.
	 *
	 * @param listener - the listener.
	 */
	public void add(T listener) {
		// A listener that equals one already registered is skipped.
		if (listeners.contains(listener))
			return;
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Fires for every listener.
	 *
	 * @param handler - the callback to fire.
	 */
	public void fireEvent(FireHandler<T> handler) {
		// The loop iterates a copy, so listeners may add or remove themselves during the callback
		// without a ConcurrentModificationException.
		List<T> listeners = new ArrayList<T>(this.listeners);
		for (T listener : listeners) {
			if (listener != null) {
				handler.fireEvent(listener);
			}
		}
	}

	/**
	 * Returns the list of registered listeners. This is the internal list itself,
	 * so modifications made to it are reflected in this listener list.
	 *
	 * @return the listeners.
	 */
	public List<T> getListenerList() {
		// Items added through this list bypass the null and duplicate checks in add.
		return listeners;
	}

	/**
	 * Removes a listener. Has no effect if an identical listener is not
	 * registered.
	 *
	 * @param listener - the listener.
	 */
	public void remove(T listener) {
		// Removes only the first equal element.
		listeners.remove(listener);
	}

	/**
	 * Interface for a fire event.
	 *
	 * @param <T> the type of the listener.
	 */
	public interface FireHandler<T> {
		/**
		 * Fires the event with the given listener.
		 *
		 * @param listener - the listener to fire the event for.
		 */
		public void fireEvent(T listener);
	}

}
