package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * A list of serializable values; [serializer] writes and reads it as a JSON array.
 */
object GeneralList {
    fun <T> serializer(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)
}
