/*
 * Supplies the current time in milliseconds through an interface other classes implement.
 */
package de.talnolor.utils;

public interface Clock {
    long currentTimeMillis();

}
