/*
 * Holds one service result frame and converts it to and from the serialized form under the serial
 * name set in its descriptor, where all ten fields are optional. Decoding reads elements by index
 * in any order and records each field it sees as bit 1 shl index in a seen mask. It then passes
 * the collected values and the mask to the second constructor, which gives every absent field its
 * default. Encoding leaves out any field still equal to that same default unless the format asks
 * for defaults, so reading back a written frame gives the same values. The companion serializers
 * array, the descriptor names, childSerializers, the when branches and the bit masks all share one
 * index order and must be changed together.
 */
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import de.talnolor.hci.model.HCIServiceError

@Serializable(with = ServiceResultFrame.ServiceResultFrameSerializer::class)
class ServiceResultFrame {
	/**
	 * Defaults to an empty list rather than null, both here and when the input has no such key;
	 * serialize treats the empty list as the default and leaves it out.
	 */
	val errSubjectL: List<ErrorSubject>
	var res: HciResultBase?
	val warnL: List<WarningItem>
	val ctx: String?
	val err: HCIServiceError
	val errTxt: String?
	val errTxtOut: String?
	val id: String?
	val meth: HciServiceMethod?
	val statist: String?

	constructor() {
		// Sets exactly the defaults the serializer uses for absent fields, so encoding this frame
		// with defaults off writes no elements.
		errSubjectL = emptyList()
		res = null
		warnL = emptyList()
		ctx = null
		err = HCIServiceError.OK
		errTxt = null
		errTxtOut = null
		id = null
		meth = null
		statist = null
	}

	// Used by the serializer; each bit of seen marks a field that was present in the input
	constructor(
		seen: Int,
		errSubjectL: List<ErrorSubject>?,
		res: HciResultBase?,
		warnL: List<WarningItem>?,
		ctx: String?,
		err: HCIServiceError?,
		errTxt: String?,
		errTxtOut: String?,
		id: String?,
		meth: HciServiceMethod?,
		statist: String?
	) {
		// No field is required, so this check never fails
		if (0 != (seen and 0)) {
			throw SerializationException("missing fields in ${ServiceResultFrameSerializer.descriptor.serialName}")
		}

		// A field keeps its decoded value only when its bit is set; for example seen 0x90 (err and
		// id present) keeps err and id and gives every other field its default. The !! applies
		// only where the field was read with a non-nullable serializer, so a set bit means a
		// non-null value.
		this.errSubjectL = if ((seen and 0x1) == 0) emptyList() else errSubjectL!!
		this.res = if ((seen and 0x2) == 0) null else res
		this.warnL = if ((seen and 0x4) == 0) emptyList() else warnL!!
		this.ctx = if ((seen and 0x8) == 0) null else ctx
		this.err = if ((seen and 0x10) == 0) HCIServiceError.OK else err!!
		this.errTxt = if ((seen and 0x20) == 0) null else errTxt
		this.errTxtOut = if ((seen and 0x40) == 0) null else errTxtOut
		this.id = if ((seen and 0x80) == 0) null else id
		// meth may be present but null, because it is read as a nullable element; its set bit then
		// keeps that null.
		this.meth = if ((seen and 0x100) == 0) null else meth
		this.statist = if ((seen and 0x200) == 0) null else statist
	}

	companion object {
		/**
		 * Shared serializers by element index; the null slots are fields whose serializers
		 * childSerializers and deserialize create directly, and slot 8 is wrapped in nullable
		 * where it is used.
		 */
		@JvmField
		val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(ErrorSubject.serializer()), null, ListSerializer(WarningItem.serializer()), null, HCIServiceErrorSerializer, null, null, null, HciServiceMethod.serializer(), null)
	}

	object ServiceResultFrameSerializer : GeneratedSerializer<ServiceResultFrame> {
		/**
		 * All elements are marked optional, so no key is required in the input; names are paired
		 * with childSerializers by position, so both need the same order and length.
		 */
		override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceResultFrame") {
			val names = arrayOf("errSubjectL", "res", "warnL", "ctx", "err", "errTxt", "errTxtOut", "id", "meth", "statist")
			childSerializers().forEachIndexed { i, child -> element(names[i], child.descriptor, isOptional = true) }
		}

		/**
		 * One serializer per element in index order; nullable wrappers mark the fields that can be
		 * read or written as null, while slots 0, 2 and 4 come from the companion array.
		 */
		override fun childSerializers(): Array<KSerializer<*>> {
			return arrayOf(
				serializers[0]!!,
				HciResultBase.serializer().nullable,
				serializers[2]!!,
				String.serializer().nullable,
				serializers[4]!!,
				String.serializer().nullable,
				String.serializer().nullable,
				String.serializer().nullable,
				(serializers[8] as KSerializer<HciServiceMethod>).nullable,
				String.serializer().nullable
			)
		}

		override fun deserialize(decoder: Decoder): ServiceResultFrame {
			val serialDesc = descriptor
			val beginStructure = decoder.beginStructure(serialDesc)
			val kSerializers = serializers
			beginStructure.decodeSequentially()
			var errSubjectL: Any? = null
			var resultBase: Any? = null
			var warnL: Any? = null
			var ctx: Any? = null
			var err: Any? = null
			var errTxt: Any? = null
			var errTxtOut: Any? = null
			var id: Any? = null
			var meth: Any? = null
			var statistics: Any? = null
			// Bit i is set once element i has been read; for example reading ctx (index 3) sets
			// 0x8.
			var seen: Int
			var reading = true
			seen = 0
			while (reading) {
				// Gives the index of the next element, or -1 once the structure has no more
				// elements, which ends the loop.
				val decodeElementIndex = beginStructure.decodeElementIndex(serialDesc)
				// Any index outside 0..9 stops decoding with a SerializationException that names
				// the index.
				when (decodeElementIndex) {
					-1 -> reading = false
					0 -> {
						// The earlier value is passed in, so a repeated key is decoded again with
						// what was read before, and the same bit is set again.
						errSubjectL = beginStructure.decodeSerializableElement(serialDesc, 0, kSerializers[0] as KSerializer<Any?>, errSubjectL)
						seen = seen or 0x1
					}
					1 -> {
						resultBase = beginStructure.decodeNullableSerializableElement(serialDesc, 1, HciResultBase.serializer(), resultBase)
						seen = seen or 0x2
					}
					2 -> {
						warnL = beginStructure.decodeSerializableElement(serialDesc, 2, kSerializers[2] as KSerializer<Any?>, warnL)
						seen = seen or 0x4
					}
					3 -> {
						ctx = beginStructure.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), ctx)
						seen = seen or 0x8
					}
					4 -> {
						err = beginStructure.decodeSerializableElement(serialDesc, 4, kSerializers[4] as KSerializer<Any?>, err)
						seen = seen or 0x10
					}
					5 -> {
						errTxt = beginStructure.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), errTxt)
						seen = seen or 0x20
					}
					6 -> {
						errTxtOut = beginStructure.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), errTxtOut)
						seen = seen or 0x40
					}
					7 -> {
						id = beginStructure.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), id)
						seen = seen or 0x80
					}
					8 -> {
						meth = beginStructure.decodeNullableSerializableElement(serialDesc, 8, kSerializers[8] as KSerializer<Any>, meth)
						seen = seen or 0x100
					}
					9 -> {
						statistics = beginStructure.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), statistics)
						seen = seen or 0x200
					}
					else -> throw SerializationException("unknown element $decodeElementIndex")
				}
			}
			beginStructure.endStructure(serialDesc)
			// The Any? locals are cast back to the field types; the constructor then uses the seen
			// bits to decide which values to keep.
			return ServiceResultFrame(seen, errSubjectL as List<ErrorSubject>?, resultBase as HciResultBase?, warnL as List<WarningItem>?, ctx as String?, err as HCIServiceError?, errTxt as String?, errTxtOut as String?, id as String?, meth as HciServiceMethod?, statistics as String?)
		}

		override fun serialize(encoder: Encoder, value: ServiceResultFrame) {
			val serialDesc = descriptor
			val beginStructure = encoder.beginStructure(serialDesc)
			val kSerializers = serializers
			// Each field is written only when the format asks for defaults or the value differs
			// from the default the constructor would restore; for example a frame with only id set
			// writes just the id element.
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 0) || value.errSubjectL != emptyList<ErrorSubject>()) {
				beginStructure.encodeSerializableElement(serialDesc, 0, kSerializers[0] as KSerializer<List<ErrorSubject>>, value.errSubjectL)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 1) || value.res != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 1, HciResultBase.serializer(), value.res)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value.warnL != emptyList<WarningItem>()) {
				beginStructure.encodeSerializableElement(serialDesc, 2, kSerializers[2] as KSerializer<List<WarningItem>>, value.warnL)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || value.ctx != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.ctx)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || value.err != HCIServiceError.OK) {
				beginStructure.encodeSerializableElement(serialDesc, 4, kSerializers[4] as KSerializer<HCIServiceError>, value.err)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || value.errTxt != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.errTxt)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || value.errTxtOut != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.errTxtOut)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 7) || value.id != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.id)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 8) || value.meth != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 8, kSerializers[8] as KSerializer<HciServiceMethod>, value.meth)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 9) || value.statist != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), value.statist)
			}
			beginStructure.endStructure(serialDesc)
		}

		/**
		 * The frame has no type parameters, so there are no serializers to report.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> {
			return emptyArray()
		}
	}
}
