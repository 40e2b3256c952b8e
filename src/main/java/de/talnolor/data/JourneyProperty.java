/*
 * Pairs a value of type T with the Restriction that applies to it.
 */
package de.talnolor.data;

public interface JourneyProperty<T>
{
    T getItem();

    Restriction getRestriction();
}
