package de.talnolor.utils.concurrency;

import pk.g0_2;
import pk.u0_2;
import pk.y1_2;

import uk.m_2;

/**
 * Provides [Dispatchers] for convenience
 */
public class DispatcherProvider {
    /**
     * Each getter returns a shared static field, so repeated calls give back the same instance.
     */
    public g0_2 getDefault() {
        return u0_2.b;
    }

    public g0_2 getIo() {
        return u0_2.d;
    }

    public y1_2 getMain() {
        u0_2 dispatchers = u0_2.a;
        return m_2.a;
    }

    public g0_2 getUnconfined() {
        return u0_2.c;
    }
}
