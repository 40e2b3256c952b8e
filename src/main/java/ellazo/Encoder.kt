/*
 * Declares an encoder mirroring the kotlinx.serialization one: primitive, enum, inline and null
 * writes, structure and collection openers that return a CompositeEncoder, and serializable value
 * writes. Only the nullable-value method has a default body, and it is built from encodeNull,
 * encodeNotNullMark and encodeSerializableValue.
 */
package ellazo

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule

interface Encoder {

    val serializersModule: SerializersModule

    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeChar(value: Char)

    fun encodeString(value: String)

    fun encodeInline(descriptor: SerialDescriptor): Encoder

    fun encodeNull()

    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    fun encodeNotNullMark()

    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    fun beginCollection(descriptor: SerialDescriptor): CompositeEncoder

    fun <T : Any?> encodeNullableSerializableValue(
        serializer: KSerializer<T>,
        value: T
    ) {
        // A nullable serializer handles null itself, so the value goes through unchanged and no
        // extra mark is written.
        if(serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value);
            return
        }
        if(value == null) {
            encodeNull()
        } else {
            // A non-null value is preceded by the not-null mark so the output tells it apart from
            // a null written by encodeNull.
            encodeNotNullMark()
            encodeSerializableValue(serializer, value)
        }
    }

}
