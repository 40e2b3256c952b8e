/*
 * Holds a ShareLocation service result with a hand-written kotlinx.serialization serializer in
 * plugin style. Decoding collects the three optional elements in any order, sets one flags bit per
 * element seen, and hands them to the flags constructor, which replaces absent ones with null or
 * an empty list. Encoding skips elements equal to those defaults unless the encoder requests
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ShareLocationSerializer::class)
class ShareLocationResult : HciResultBase {
	val common: CommonData?
	val techMsgL: List<String>
	val texts: List<ShareText>

	constructor(
		flags: Int,
		common: CommonData?,
		techMsgL: List<String>?,
		texts: List<ShareText>?,
	) : super(flags) {
		if (flags and 0 != 0)
			throwMissingFieldException(flags, 0, ShareLocationSerializer.descriptor)
		// Bits: 1 is common, 2 is techMsgL and 4 is texts. For example, flags 4 (only texts
		// decoded) leaves common null and techMsgL empty.
		if (flags and 1 == 0)
			this.common = null
		else
			this.common = common
		if (flags and 2 == 0)
			this.techMsgL = emptyList()
		else
			this.techMsgL = techMsgL!!
		if (flags and 4 == 0)
			this.texts = emptyList()
		else
			this.texts = texts!!
	}

	/**
	 * The default instance has common null and both lists empty, matching what the flags
	 * constructor produces for flags 0.
	 */
	constructor() : super() {
		val emptyList = emptyList<Nothing>()
		this.common = null
		this.techMsgL = emptyList
		this.texts = emptyList
	}

	companion object {
		/**
		 * Slot 0 stays null because common uses CommonData.Serializer directly; slots 1 and 2
		 * serve techMsgL and texts.
		 */
		@JvmField
		val SERIALIZERS = arrayOfNulls<KSerializer<Any?>>(3).apply {
			set(1, ListSerializer(String.serializer()) as KSerializer<Any?>)
			set(2, ListSerializer(ShareText.Serializer) as KSerializer<Any?>)
		}
	}
}

object ShareLocationSerializer : GeneratedSerializer<ShareLocationResult> {
	/**
	 * Indices 0..2 set here must match the order in childSerializers and in the when branches of
	 * deserialize.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_ShareLocation", ShareLocationSerializer, 3).also { d ->
		d.addElement("common", isOptional = true)
		d.addElement("techMsgL", isOptional = true)
		d.addElement("texts", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		val s = ShareLocationResult.SERIALIZERS
		return arrayOf(
			/* common */ CommonData.Serializer.nullable,
			/* techMsgL */ s[1]!!,
			/* texts */ s[2]!!,
		)
	}

	override fun deserialize(decoder: Decoder): ShareLocationResult {
		val d = descriptor
		val dec: CompositeDecoder = decoder.beginStructure(d)
		val s = ShareLocationResult.SERIALIZERS
		dec.decodeSequentially()
		var flags = 0
		var _common: Any? = null
		var _techMsgL: Any? = null
		var _texts: Any? = null

		// Loops until decodeElementIndex reports -1; an index outside 0..2 throws
		// UnknownFieldException.
		lop@ while (true) {
			when (val i = dec.decodeElementIndex(d)) {
				-1 -> break@lop
				0 -> {
					_common = dec.decodeNullableSerializableElement(d, 0, CommonData.Serializer, _common)
					flags = flags or 0x00000001
				}
				1 -> {
					_techMsgL = dec.decodeSerializableElement(d, 1, s[1]!!, _techMsgL)
					flags = flags or 0x00000002
				}
				2 -> {
					_texts = dec.decodeSerializableElement(d, 2, s[2]!!, _texts)
					flags = flags or 0x00000004
				}
				else -> throw UnknownFieldException(i)
			}
		}

		dec.endStructure(d)

		// An unset bit makes the constructor ignore its argument, so a null slot here never
		// reaches a !!.
		return ShareLocationResult(
			flags,
			_common as CommonData?,
			_techMsgL as List<String>?,
			_texts as List<ShareText>?,
		)
	}

	override fun serialize(encoder: Encoder, value: ShareLocationResult) {
		val enc = encoder.beginStructure(descriptor)
		val s = ShareLocationResult.SERIALIZERS

		// common is written when it is non-null or when the encoder requests defaults.
		if (enc.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
			enc.encodeNullableSerializableElement(descriptor, 0, CommonData.Serializer, value.common)
		}
		// Any empty list equals emptyList, so techMsgL = [] or texts = [] is omitted unless the
		// encoder encodes defaults.
		if (enc.shouldEncodeElementDefault(descriptor, 1) || value.techMsgL != emptyList<Nothing>()) {
			enc.encodeSerializableElement(descriptor, 1, s[1]!!, value.techMsgL)
		}
		if (enc.shouldEncodeElementDefault(descriptor, 2) || value.texts != emptyList<Nothing>()) {
			enc.encodeSerializableElement(descriptor, 2, s[2]!!, value.texts)
		}

		enc.endStructure(descriptor)
	}
}
