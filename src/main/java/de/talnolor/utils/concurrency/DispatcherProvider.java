/*
 * Wraps the kotlinx.coroutines Dispatchers getters in overridable instance methods, each returning
 * the matching shared dispatcher unchanged, so callers obtain dispatchers through an object.
 */
package de.talnolor.utils.concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Provides [Dispatchers] for convenience
 */
public class DispatcherProvider {
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    public CoroutineDispatcher getIo() {
        // The IO dispatcher is meant for blocking calls such as file or network access.
        return Dispatchers.getIO();
    }

    public MainCoroutineDispatcher getMain() {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher getUnconfined() {
        return Dispatchers.getUnconfined();
    }
}
