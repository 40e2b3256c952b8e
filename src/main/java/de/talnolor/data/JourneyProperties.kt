@file:JvmName("JourneyProperties")

package de.talnolor.data

/** A journey item (a name, operation days, ...) with the part of the journey where it applies (null: all of it). */
fun <T> JourneyProperty(item: T, restriction: Restriction?): JourneyProperty<T> = Property(item, restriction)

private class Property<T>(private val item: T, private val restriction: Restriction?) : JourneyProperty<T> {
    override fun getItem(): T = item
    override fun getRestriction(): Restriction? = restriction
}
