/*
 * Implements Clock by returning System.currentTimeMillis, the system wall-clock time.
 */
package de.talnolor.utils;

class SystemClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public SystemClock() {}
}
