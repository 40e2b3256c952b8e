/*
 * Serializes a list of direction items as a list of the private Direction class. On writing, any
 * item that is not a Direction is copied into one with the same text and restriction. Items read
 * back are always Direction instances.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Directions of a stop sequence: each a direction text with the restriction (stop range,
 * operation days) where it applies.
 */
class DirectionSerializer : KSerializer<List<JourneyProperty<String>>> {
    @Serializable
    private class Direction(private val item: String, private val restriction: Restriction? = null) : JourneyProperty<String> {
        override fun getItem(): String = item
        override fun getRestriction(): Restriction? = restriction
    }

    /**
     * One list serializer, used for reading, for writing and as the descriptor.
     */
    private val list = ListSerializer(Direction.serializer())

    override val descriptor: SerialDescriptor = list.descriptor

    override fun serialize(encoder: Encoder, value: List<JourneyProperty<String>>) {
        // The as? check avoids a copy for items that are already of this class.
        encoder.encodeSerializableValue(list, value.map { it as? Direction ?: Direction(it.item, it.restriction) })
    }

    override fun deserialize(decoder: Decoder): List<JourneyProperty<String>> = decoder.decodeSerializableValue(list)
}
