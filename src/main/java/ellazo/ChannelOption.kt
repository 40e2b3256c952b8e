/*
 * Holds a channel option, an enum type plus a string value, and serializes it with
 * kotlinx.serialization through its own serializer object. Decoding reads elements by index into
 * locals and records each one in a bit mask. It then hands the mask to a constructor that fails
 * unless both fields arrived. Encoding always writes both fields in descriptor order. The enum
 * type goes through a serializer held in the companion array, which both directions and the
 * descriptor's child list share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = ChannelOption.ChannelOptionSerializer::class)
class ChannelOption {
	val type: ChannelOptionType

	val value: String

	object ChannelOptionSerializer : GeneratedSerializer<ChannelOption> {
		/**
		 * Declares two required elements in index order, 0 = type and 1 = value; deserialize and
		 * serialize must use these same indices.
		 */
		override val descriptor: SerialDescriptor =
			PluginGeneratedSerialDescriptor(
				"de.talnolor.hci.model.HCISubscrChannelOption",
				this,
				2
			).apply {
				addElement("type", false)
				addElement("value", false)
			}

		/**
		 * Element serializers in descriptor order: the type slot takes index 0 of the companion
		 * array, and the string uses the built-in serializer.
		 */
		override fun childSerializers(): Array<KSerializer<*>> =
			arrayOf(typeSerializers[0]!!, String.serializer())

		override fun deserialize(decoder: Decoder): ChannelOption {
			val descriptor = this.descriptor
			val beginStructure = decoder.beginStructure(descriptor)
			val arr = typeSerializers
			beginStructure.decodeSequentially()
			var type: ChannelOptionType? = null
			var reading = true
			// Bit 1 marks type as read and bit 2 marks value, so a complete input ends with 3.
			var seenMask = 0
			var value: String? = null
			while (reading) {
				// -1 means the decoder has no more elements; a repeated index simply overwrites
				// the earlier value.
				val index = beginStructure.decodeElementIndex(descriptor)
				if (index != -1) {
					if (index == 0) {
						type = beginStructure.decodeSerializableElement(
							descriptor,
							0,
							arr[0]!!,
							type
						)
						seenMask = seenMask or 1
					} else if (index == 1) {
						value = beginStructure.decodeStringElement(descriptor, 1)
						seenMask = seenMask or 2
					} else {
						// Any index past the two declared elements aborts decoding.
						throw UnknownFieldException(index)
					}
				} else {
					reading = false
				}
			}
			beginStructure.endStructure(descriptor)
			// The mask-checked constructor rejects input that lacked either field.
			return ChannelOption(
				seenMask,
				type,
				value
			)
		}

		override fun serialize(
			encoder: Encoder,
			value: ChannelOption
		) {
			val descriptor = this.descriptor
			val beginStructure = encoder.beginStructure(descriptor)
			beginStructure.encodeSerializableElement(
				descriptor,
				0,
				typeSerializers[0]!!,
				value.type
			)
			beginStructure.encodeStringElement(descriptor, 1, value.value)
			beginStructure.endStructure(descriptor)
		}

		override fun typeParametersSerializers(): Array<KSerializer<*>> =
			super.typeParametersSerializers()
	}

	companion object {

		/**
		 * Slot 0 is the enum serializer for type; slot 1 stays null because value uses
		 * String.serializer() directly.
		 */
		@JvmField
		val typeSerializers = arrayOf<KSerializer<ChannelOptionType>?>(ChannelOptionTypeSerializer, null)

	}

	constructor(seen1: Int, type: ChannelOptionType?, value: String?) {
		// Keeps only the two known bits and requires both; e.g. input with only value gives 2 and
		// 3 = 2, which raises the missing-field error with the descriptor.
		if (3 != seen1 and 3) {
			throwMissingFieldException(
				seen1,
				3,
				ChannelOption.ChannelOptionSerializer.descriptor
			)
			throw NullPointerException()
		}
		this.type = type!!
		this.value = value!!
	}

	/**
	 * For building an option in code, where both values are non-null and no mask is involved.
	 */
	constructor(type: ChannelOptionType, value: String) {
		this.type = type
		this.value = value
	}
}

/**
 * Enum serializer for the type field, built from the enum's Java class; it is the object stored in
 * typeSerializers[0].
 */
object ChannelOptionTypeSerializer : HciModelEnumSerializer<ChannelOptionType>(ChannelOptionType::class.java)
