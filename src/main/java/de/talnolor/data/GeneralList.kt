/*
 * Gives a list serializer for any element serializer by delegating to ListSerializer.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

object GeneralList {
    fun <T> serializer(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)
}
