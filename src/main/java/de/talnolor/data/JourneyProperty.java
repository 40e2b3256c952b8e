package de.talnolor.data;

import haf.PropertyRestriction;

/**
 * Pairs a journey item of type T with the restriction that limits where it applies.
 */
public interface JourneyProperty<T>
{
    T getItem();

    PropertyRestriction getRestriction();
}
