/*
 * Defines a location search request with a required input text and four optional settings, plus
 * its hand-written serializer. Both directions share one five-element descriptor in constructor
 * order, and the element index ties each descriptor entry to its child serializer, decode branch
 * and encode call. deserialize starts every optional field at the constructor's default and
 * replaces only those present. serialize omits fields still at their default unless the format
 * asks for defaults. The companion supplies the one non-built-in element serializer, the list of
 * location types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OneFieldSearchRequestSerializer::class)
class OneFieldSearchRequest(
	val input: String,
	var pos: HciLocationFloorInfo? = null,
	val type: List<HciLocationType> = emptyList(),
	val ignoreLang: Boolean = false,
	var maxLoc: Int = 5
) : HciServiceRequest() {
	/**
	 * Only index 2 is filled; the !! lookups elsewhere depend on that slot being non-null. The
	 * unchecked cast lets it stand where KSerializer<Any?> is expected.
	 */
	companion object {
		// element serializers that are not built-in, by element index
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val serializers = arrayOf(null, null, ListSerializer(HciLocationTypeSerializer) as KSerializer<Any?>, null, null)
	}
}

object OneFieldSearchRequestSerializer : GeneratedSerializer<OneFieldSearchRequest> {
	/**
	 * Only input is marked non-optional (false), so the other four elements may be absent from
	 * encoded data.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch", this, 5).apply {
		addElement("input", false)
		addElement("pos", true)
		addElement("type", true)
		addElement("ignoreLang", true)
		addElement("maxLoc", true)
	}

	/**
	 * Array order must follow the descriptor's element indices; a shifted entry would pair a value
	 * with the wrong serializer.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(),
		HciLocationFloorInfo.serializer().nullable,
		OneFieldSearchRequest.serializers[2]!!,
		Boolean.serializer(),
		Int.serializer()
	)

	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): OneFieldSearchRequest {
		val inp = decoder.beginStructure(descriptor)
		inp.decodeSequentially()
		var input: String? = null
		var pos: HciLocationFloorInfo? = null
		// These starting values mirror the constructor defaults, so an absent element gives the
		// same result as direct construction, e.g. maxLoc stays 5.
		var type: List<HciLocationType> = emptyList()
		var ignoreLang = false
		var maxLoc = 5
		while (true) {
			when (val i = inp.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> break
				0 -> input = inp.decodeStringElement(descriptor, 0)
				// The nullable variant accepts an explicit null for pos as well as an object.
				1 -> pos = inp.decodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.serializer(), pos)
				2 -> type = inp.decodeSerializableElement(descriptor, 2, OneFieldSearchRequest.serializers[2]!!, type) as List<HciLocationType>
				3 -> ignoreLang = inp.decodeBooleanElement(descriptor, 3)
				4 -> maxLoc = inp.decodeIntElement(descriptor, 4)
				else -> throw SerializationException(i.toString())
			}
		}

		inp.endStructure(descriptor)
		// Masks are seen = 0 and required = 1, so input (element 0) is reported as the missing
		// field.
		if (input == null) throwMissingFieldException(0, 1, descriptor)
		return OneFieldSearchRequest(input!!, pos, type, ignoreLang, maxLoc)
	}

	override fun serialize(encoder: Encoder, value: OneFieldSearchRequest) {
		val out = encoder.beginStructure(descriptor)
		out.encodeStringElement(descriptor, 0, value.input)
		// Elements 1 to 4 are written only when the format wants defaults or the value differs, so
		// maxLoc 5 is skipped and maxLoc 10 is written.
		if (out.shouldEncodeElementDefault(descriptor, 1) || value.pos != null) {
			out.encodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.serializer(), value.pos)
		}
		// List equality is used, so any empty list counts as the default and is skipped.
		if (out.shouldEncodeElementDefault(descriptor, 2) || value.type != emptyList<HciLocationType>()) {
			out.encodeSerializableElement(descriptor, 2, OneFieldSearchRequest.serializers[2]!!, value.type)
		}
		if (out.shouldEncodeElementDefault(descriptor, 3) || value.ignoreLang) {
			out.encodeBooleanElement(descriptor, 3, value.ignoreLang)
		}
		if (out.shouldEncodeElementDefault(descriptor, 4) || value.maxLoc != 5) {
			out.encodeIntElement(descriptor, 4, value.maxLoc)
		}
		out.endStructure(descriptor)
	}
}
