/*
 * Defines a request model with thirty optional properties and a custom kotlinx.serialization
 * serializer that maps each property to a fixed element index from 0 to 29. The descriptor,
 * childSerializers, deserialize, serialize and the constructor all depend on that one index order,
 * so adding, removing or reordering a property means changing all five together. Reading starts
 * every property at its constructor default and overwrites only the elements present in the input.
 * Writing skips any property still equal to that default unless the format asks for defaults.
 * After construction, whether by a caller or by deserialize, the init block passes several mutable
 * properties to DbVersionCheck with lists of version strings, and the file-level suppression is
 * what lets the serializer reach the library's internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Routes serializer() lookups and format encoding for this class through ReconstructionSerializer
 * below, so only that object decides the wire shape.
 */
@Serializable(with = ReconstructionRequest.ReconstructionSerializer::class)
public class ReconstructionRequest(
	public val ecoParams: EcoParams? = null,
	public val jnyFltrL: List<JourneyFilter> = emptyList(),
	public var outReconL: List<ReconLeg> = emptyList(),
	public val reconSettings: HciReconstructionSettings? = null,
	public val retReconL: List<ReconLeg> = emptyList(),
	public var trfReq: TariffRequest? = null,
	public var bfAndroidEnd: String? = null,
	public var bfAndroidStart: String? = null,
	public var bfIOSEnd: String? = null,
	public var bfIOSStart: String? = null,
	public var cMZE: Int = 720,
	public var cTFS: Int = 0,
	public val getAltCoordinates: Boolean = false,
	public val getAnnotations: Boolean = false,
	public var getEco: Boolean = false,
	public val getEcoCmp: Boolean = false,
	public val getIST: Boolean = false,
	public val getJourneyBounds: Boolean = false,
	public val getLastPass: Boolean = false,
	public var getPasslist: Boolean = false,
	public var getPolyline: Boolean = false,
	public var getRouteXml: Boolean = false,
	public val getSimpleTrainComposition: Boolean = false,
	public var getTariff: Boolean = true,
	public val getTrafficMsg: Boolean = true,
	public val getTrainComposition: Boolean = false,
	public val polySplitting: Boolean = false,
	public val program: String? = null,
	public var rmvDistributionChannel: String? = null,
	public var storageId: String? = null
) : HciServiceRequest() {
	/**
	 * The opt-in covers the internal GeneratedSerializer and PluginGeneratedSerialDescriptor
	 * types, and UNCHECKED_CAST covers the casts of cached list serializers from KSerializer<*> to
	 * their concrete list types.
	 */
	@OptIn(InternalSerializationApi::class)
	@Suppress("UNCHECKED_CAST")
	public object ReconstructionSerializer : GeneratedSerializer<ReconstructionRequest> {
		/**
		 * The serial name given here is the type name formats see, and the count 30 must equal the
		 * number of addElement calls. Each element is added as optional, so a decoder accepts
		 * input with any of them missing. The position of each call fixes its index everywhere
		 * else; for example, cMZE is the eleventh call and so has index 10.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_Reconstruction", this, 30).apply {
			addElement("ecoParams", true)
			addElement("jnyFltrL", true)
			addElement("outReconL", true)
			addElement("reconSettings", true)
			addElement("retReconL", true)
			addElement("trfReq", true)
			addElement("bfAndroidEnd", true)
			addElement("bfAndroidStart", true)
			addElement("bfIOSEnd", true)
			addElement("bfIOSStart", true)
			addElement("cMZE", true)
			addElement("cTFS", true)
			addElement("getAltCoordinates", true)
			addElement("getAnnotations", true)
			addElement("getEco", true)
			addElement("getEcoCmp", true)
			addElement("getIST", true)
			addElement("getJourneyBounds", true)
			addElement("getLastPass", true)
			addElement("getPasslist", true)
			addElement("getPolyline", true)
			addElement("getRouteXml", true)
			addElement("getSimpleTrainComposition", true)
			// getTariff and getTrafficMsg are the only Boolean elements whose default is true,
			// which inverts their skip test in serialize.
			addElement("getTariff", true)
			addElement("getTrafficMsg", true)
			addElement("getTrainComposition", true)
			addElement("polySplitting", true)
			addElement("program", true)
			addElement("rmvDistributionChannel", true)
			addElement("storageId", true)
		}

		/**
		 * Returns one serializer per element, in index order. Nullable properties get .nullable
		 * wrappers, while Int and Boolean use plain serializers. The three list entries come from
		 * the companion cache, and their !! holds only because indices 1, 2 and 4 are the filled
		 * slots there.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(EcoParams.serializer().nullable,
				cachedChildSerializers[1]!!, cachedChildSerializers[2]!!, HciReconstructionSettings.serializer().nullable, cachedChildSerializers[4]!!, TariffRequest.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), Int.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
				Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
				String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

		/**
		 * Reads elements in whatever order the decoder yields them and builds the instance only
		 * after DECODE_DONE, so key order in the input never affects the result.
		 */
		override fun deserialize(decoder: Decoder): ReconstructionRequest {
			val desc = descriptor
			val dec = decoder.beginStructure(desc)
			// Each branch ors in 1 shl index for the element it reads. For example, reading cMZE
			// (index 10) adds 1024, and reading all thirty elements gives 2^30 - 1.
			var bitMask = 0
			// Each local starts at the same value as the matching constructor default, so an
			// element absent from the input leaves that default in place.
			var `ecoParams$delegate`: EcoParams? = null
			// The list locals start as null rather than an empty list and become emptyList() at
			// construction time if the element never appeared.
			var `jnyFltrL$delegate`: List<JourneyFilter>? = null
			var `outReconL$delegate`: List<ReconLeg>? = null
			var `reconSettings$delegate`: HciReconstructionSettings? = null
			var `retReconL$delegate`: List<ReconLeg>? = null
			var `trfReq$delegate`: TariffRequest? = null
			var `bfAndroidEnd$delegate`: String? = null
			var `bfAndroidStart$delegate`: String? = null
			var `bfIOSEnd$delegate`: String? = null
			var `bfIOSStart$delegate`: String? = null
			// These 720 and 0 must stay equal to the constructor defaults and to the values
			// serialize omits. Otherwise a value skipped on write would come back different on
			// read.
			var `cMZE$delegate`: Int = 720
			var `cTFS$delegate`: Int = 0
			var `getAltCoordinates$delegate`: Boolean = false
			var `getAnnotations$delegate`: Boolean = false
			var `getEco$delegate`: Boolean = false
			var `getEcoCmp$delegate`: Boolean = false
			var `getIST$delegate`: Boolean = false
			var `getJourneyBounds$delegate`: Boolean = false
			var `getLastPass$delegate`: Boolean = false
			var `getPasslist$delegate`: Boolean = false
			var `getPolyline$delegate`: Boolean = false
			var `getRouteXml$delegate`: Boolean = false
			var `getSimpleTrainComposition$delegate`: Boolean = false
			// true here matches the constructor defaults for getTariff and getTrafficMsg; every
			// other Boolean local starts false.
			var `getTariff$delegate`: Boolean = true
			var `getTrafficMsg$delegate`: Boolean = true
			var `getTrainComposition$delegate`: Boolean = false
			var `polySplitting$delegate`: Boolean = false
			var `program$delegate`: String? = null
			var `rmvDistributionChannel$delegate`: String? = null
			var `storageId$delegate`: String? = null
			var endOfInput = false
			// Loops until the decoder reports DECODE_DONE. If a key repeats, it is decoded again
			// and the later value replaces the earlier one in the local.
			while (!endOfInput) {
				// Indices map one to one onto the addElement order. Any other index the decoder
				// returns reaches the else branch and throws UnknownFieldException instead of
				// being skipped.
				when (val index = dec.decodeElementIndex(desc)) {
					CompositeDecoder.DECODE_DONE -> endOfInput = true
					0 -> {
						// Nullable elements are read through the nullable decode path, so an
						// explicit null in the input stores null, the same as leaving the element
						// out. The value read so far is passed as the previous value.
						`ecoParams$delegate` = dec.decodeNullableSerializableElement(desc, 0, EcoParams.serializer(), `ecoParams$delegate`)
						bitMask = bitMask or 1
					}
					1 -> {
						// The cast restores the element type that was dropped when the serializer
						// was stored as KSerializer<*>. The list read so far, null on first
						// occurrence, is passed as the previous value.
						`jnyFltrL$delegate` = dec.decodeSerializableElement(desc, 1, cachedChildSerializers[1] as KSerializer<List<JourneyFilter>>, `jnyFltrL$delegate`)
						bitMask = bitMask or 2
					}
					2 -> {
						`outReconL$delegate` = dec.decodeSerializableElement(desc, 2, cachedChildSerializers[2] as KSerializer<List<ReconLeg>>, `outReconL$delegate`)
						bitMask = bitMask or 4
					}
					3 -> {
						`reconSettings$delegate` = dec.decodeNullableSerializableElement(desc, 3, HciReconstructionSettings.serializer(), `reconSettings$delegate`)
						bitMask = bitMask or 8
					}
					4 -> {
						`retReconL$delegate` = dec.decodeSerializableElement(desc, 4, cachedChildSerializers[4] as KSerializer<List<ReconLeg>>, `retReconL$delegate`)
						bitMask = bitMask or 16
					}
					5 -> {
						`trfReq$delegate` = dec.decodeNullableSerializableElement(desc, 5, TariffRequest.serializer(), `trfReq$delegate`)
						bitMask = bitMask or 32
					}
					6 -> {
						`bfAndroidEnd$delegate` = dec.decodeNullableSerializableElement(desc, 6, String.serializer(), `bfAndroidEnd$delegate`)
						bitMask = bitMask or 64
					}
					7 -> {
						`bfAndroidStart$delegate` = dec.decodeNullableSerializableElement(desc, 7, String.serializer(), `bfAndroidStart$delegate`)
						bitMask = bitMask or 128
					}
					8 -> {
						`bfIOSEnd$delegate` = dec.decodeNullableSerializableElement(desc, 8, String.serializer(), `bfIOSEnd$delegate`)
						bitMask = bitMask or 256
					}
					9 -> {
						`bfIOSStart$delegate` = dec.decodeNullableSerializableElement(desc, 9, String.serializer(), `bfIOSStart$delegate`)
						bitMask = bitMask or 512
					}
					10 -> {
						// Int and Boolean elements go through decodeIntElement or
						// decodeBooleanElement rather than a nullable path, so the input must
						// carry an actual number or boolean for them.
						`cMZE$delegate` = dec.decodeIntElement(desc, 10)
						bitMask = bitMask or 1024
					}
					11 -> {
						`cTFS$delegate` = dec.decodeIntElement(desc, 11)
						bitMask = bitMask or 2048
					}
					12 -> {
						`getAltCoordinates$delegate` = dec.decodeBooleanElement(desc, 12)
						bitMask = bitMask or 4096
					}
					13 -> {
						`getAnnotations$delegate` = dec.decodeBooleanElement(desc, 13)
						bitMask = bitMask or 8192
					}
					14 -> {
						`getEco$delegate` = dec.decodeBooleanElement(desc, 14)
						bitMask = bitMask or 16384
					}
					15 -> {
						`getEcoCmp$delegate` = dec.decodeBooleanElement(desc, 15)
						bitMask = bitMask or 32768
					}
					16 -> {
						`getIST$delegate` = dec.decodeBooleanElement(desc, 16)
						bitMask = bitMask or 65536
					}
					17 -> {
						`getJourneyBounds$delegate` = dec.decodeBooleanElement(desc, 17)
						bitMask = bitMask or 131072
					}
					18 -> {
						`getLastPass$delegate` = dec.decodeBooleanElement(desc, 18)
						bitMask = bitMask or 262144
					}
					19 -> {
						`getPasslist$delegate` = dec.decodeBooleanElement(desc, 19)
						bitMask = bitMask or 524288
					}
					20 -> {
						`getPolyline$delegate` = dec.decodeBooleanElement(desc, 20)
						bitMask = bitMask or 1048576
					}
					21 -> {
						`getRouteXml$delegate` = dec.decodeBooleanElement(desc, 21)
						bitMask = bitMask or 2097152
					}
					22 -> {
						`getSimpleTrainComposition$delegate` = dec.decodeBooleanElement(desc, 22)
						bitMask = bitMask or 4194304
					}
					23 -> {
						`getTariff$delegate` = dec.decodeBooleanElement(desc, 23)
						bitMask = bitMask or 8388608
					}
					24 -> {
						`getTrafficMsg$delegate` = dec.decodeBooleanElement(desc, 24)
						bitMask = bitMask or 16777216
					}
					25 -> {
						`getTrainComposition$delegate` = dec.decodeBooleanElement(desc, 25)
						bitMask = bitMask or 33554432
					}
					26 -> {
						`polySplitting$delegate` = dec.decodeBooleanElement(desc, 26)
						bitMask = bitMask or 67108864
					}
					27 -> {
						`program$delegate` = dec.decodeNullableSerializableElement(desc, 27, String.serializer(), `program$delegate`)
						bitMask = bitMask or 134217728
					}
					28 -> {
						`rmvDistributionChannel$delegate` = dec.decodeNullableSerializableElement(desc, 28, String.serializer(), `rmvDistributionChannel$delegate`)
						bitMask = bitMask or 268435456
					}
					29 -> {
						`storageId$delegate` = dec.decodeNullableSerializableElement(desc, 29, String.serializer(), `storageId$delegate`)
						bitMask = bitMask or 536870912
					}
					else -> throw UnknownFieldException(index)
				}
			}
			// The structure is closed before the object is built. If any decode call threw
			// earlier, neither endStructure nor the constructor runs.
			dec.endStructure(desc)
			// Arguments are positional and follow the element order exactly, and absent lists fall
			// back to emptyList(). Because this goes through the normal constructor, the init
			// block below also runs for decoded instances.
			return ReconstructionRequest(`ecoParams$delegate`, `jnyFltrL$delegate` ?: emptyList(), `outReconL$delegate` ?: emptyList(), `reconSettings$delegate`, `retReconL$delegate` ?: emptyList(), `trfReq$delegate`, `bfAndroidEnd$delegate`, `bfAndroidStart$delegate`, `bfIOSEnd$delegate`,
					`bfIOSStart$delegate`, `cMZE$delegate`, `cTFS$delegate`, `getAltCoordinates$delegate`, `getAnnotations$delegate`, `getEco$delegate`, `getEcoCmp$delegate`, `getIST$delegate`, `getJourneyBounds$delegate`, `getLastPass$delegate`, `getPasslist$delegate`,
					`getPolyline$delegate`, `getRouteXml$delegate`, `getSimpleTrainComposition$delegate`, `getTariff$delegate`, `getTrafficMsg$delegate`, `getTrainComposition$delegate`, `polySplitting$delegate`, `program$delegate`, `rmvDistributionChannel$delegate`, `storageId$delegate`)
		}

		/**
		 * Writes only elements whose value differs from the default, unless
		 * shouldEncodeElementDefault returns true for that index. In that case the element is
		 * written anyway, nulls included.
		 */
		override fun serialize(encoder: Encoder, value: ReconstructionRequest) {
			val desc = descriptor
			val comp = encoder.beginStructure(desc)
			// For nullable properties the default is null, so ecoParams is written when set or
			// when the format wants defaults. In the latter case a null goes out as an explicit
			// null element.
			if (comp.shouldEncodeElementDefault(desc, 0) || value.ecoParams != null) {
				comp.encodeNullableSerializableElement(desc, 0, EcoParams.serializer(), value.ecoParams)
			}
			// Lists are compared with != emptyList(), which is structural equality. Any empty list
			// therefore counts as the default and is omitted, while a list with one entry is
			// written.
			if (comp.shouldEncodeElementDefault(desc, 1) || value.jnyFltrL != emptyList<JourneyFilter>()) {
				comp.encodeSerializableElement(desc, 1, cachedChildSerializers[1] as KSerializer<List<JourneyFilter>>, value.jnyFltrL)
			}
			if (comp.shouldEncodeElementDefault(desc, 2) || value.outReconL != emptyList<ReconLeg>()) {
				comp.encodeSerializableElement(desc, 2, cachedChildSerializers[2] as KSerializer<List<ReconLeg>>, value.outReconL)
			}
			if (comp.shouldEncodeElementDefault(desc, 3) || value.reconSettings != null) {
				comp.encodeNullableSerializableElement(desc, 3, HciReconstructionSettings.serializer(), value.reconSettings)
			}
			if (comp.shouldEncodeElementDefault(desc, 4) || value.retReconL != emptyList<ReconLeg>()) {
				comp.encodeSerializableElement(desc, 4, cachedChildSerializers[4] as KSerializer<List<ReconLeg>>, value.retReconL)
			}
			if (comp.shouldEncodeElementDefault(desc, 5) || value.trfReq != null) {
				comp.encodeNullableSerializableElement(desc, 5, TariffRequest.serializer(), value.trfReq)
			}
			if (comp.shouldEncodeElementDefault(desc, 6) || value.bfAndroidEnd != null) {
				comp.encodeNullableSerializableElement(desc, 6, String.serializer(), value.bfAndroidEnd)
			}
			if (comp.shouldEncodeElementDefault(desc, 7) || value.bfAndroidStart != null) {
				comp.encodeNullableSerializableElement(desc, 7, String.serializer(), value.bfAndroidStart)
			}
			if (comp.shouldEncodeElementDefault(desc, 8) || value.bfIOSEnd != null) {
				comp.encodeNullableSerializableElement(desc, 8, String.serializer(), value.bfIOSEnd)
			}
			if (comp.shouldEncodeElementDefault(desc, 9) || value.bfIOSStart != null) {
				comp.encodeNullableSerializableElement(desc, 9, String.serializer(), value.bfIOSStart)
			}
			// Example with defaults off: cMZE = 720 writes nothing for index 10, and cMZE = 360
			// writes 360. A reader then restores 720 when index 10 is missing.
			if (comp.shouldEncodeElementDefault(desc, 10) || value.cMZE != 720) {
				comp.encodeIntElement(desc, 10, value.cMZE)
			}
			if (comp.shouldEncodeElementDefault(desc, 11) || value.cTFS != 0) {
				comp.encodeIntElement(desc, 11, value.cTFS)
			}
			// Booleans whose default is false are written only when true, so the property itself
			// serves as the test.
			if (comp.shouldEncodeElementDefault(desc, 12) || value.getAltCoordinates) {
				comp.encodeBooleanElement(desc, 12, value.getAltCoordinates)
			}
			if (comp.shouldEncodeElementDefault(desc, 13) || value.getAnnotations) {
				comp.encodeBooleanElement(desc, 13, value.getAnnotations)
			}
			if (comp.shouldEncodeElementDefault(desc, 14) || value.getEco) {
				comp.encodeBooleanElement(desc, 14, value.getEco)
			}
			if (comp.shouldEncodeElementDefault(desc, 15) || value.getEcoCmp) {
				comp.encodeBooleanElement(desc, 15, value.getEcoCmp)
			}
			if (comp.shouldEncodeElementDefault(desc, 16) || value.getIST) {
				comp.encodeBooleanElement(desc, 16, value.getIST)
			}
			if (comp.shouldEncodeElementDefault(desc, 17) || value.getJourneyBounds) {
				comp.encodeBooleanElement(desc, 17, value.getJourneyBounds)
			}
			if (comp.shouldEncodeElementDefault(desc, 18) || value.getLastPass) {
				comp.encodeBooleanElement(desc, 18, value.getLastPass)
			}
			if (comp.shouldEncodeElementDefault(desc, 19) || value.getPasslist) {
				comp.encodeBooleanElement(desc, 19, value.getPasslist)
			}
			if (comp.shouldEncodeElementDefault(desc, 20) || value.getPolyline) {
				comp.encodeBooleanElement(desc, 20, value.getPolyline)
			}
			if (comp.shouldEncodeElementDefault(desc, 21) || value.getRouteXml) {
				comp.encodeBooleanElement(desc, 21, value.getRouteXml)
			}
			if (comp.shouldEncodeElementDefault(desc, 22) || value.getSimpleTrainComposition) {
				comp.encodeBooleanElement(desc, 22, value.getSimpleTrainComposition)
			}
			// The test is negated because getTariff defaults to true. It is written only when
			// false, so getTariff = true with defaults off produces no element at index 23.
			if (comp.shouldEncodeElementDefault(desc, 23) || !value.getTariff) {
				comp.encodeBooleanElement(desc, 23, value.getTariff)
			}
			// Same inverted test for getTrafficMsg, whose default is also true.
			if (comp.shouldEncodeElementDefault(desc, 24) || !value.getTrafficMsg) {
				comp.encodeBooleanElement(desc, 24, value.getTrafficMsg)
			}
			if (comp.shouldEncodeElementDefault(desc, 25) || value.getTrainComposition) {
				comp.encodeBooleanElement(desc, 25, value.getTrainComposition)
			}
			if (comp.shouldEncodeElementDefault(desc, 26) || value.polySplitting) {
				comp.encodeBooleanElement(desc, 26, value.polySplitting)
			}
			if (comp.shouldEncodeElementDefault(desc, 27) || value.program != null) {
				comp.encodeNullableSerializableElement(desc, 27, String.serializer(), value.program)
			}
			if (comp.shouldEncodeElementDefault(desc, 28) || value.rmvDistributionChannel != null) {
				comp.encodeNullableSerializableElement(desc, 28, String.serializer(), value.rmvDistributionChannel)
			}
			if (comp.shouldEncodeElementDefault(desc, 29) || value.storageId != null) {
				comp.encodeNullableSerializableElement(desc, 29, String.serializer(), value.storageId)
			}
			// Elements go out in fixed index order from 0 to 29, whatever order they arrived in
			// when the same data was read.
			comp.endStructure(desc)
		}

		/**
		 * Empty because ReconstructionRequest has no type parameters whose serializers would need
		 * to be supplied.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	}

	/**
	 * Holds the shared cache that the serializer object reads through the enclosing class, created
	 * once rather than per call.
	 */
	public companion object {
		// Only the list-typed elements (1, 2 and 4) have a cached serializer
		private val cachedChildSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(30).also {
			// Indices 2 and 4 get separate ListSerializer instances, even though both serialize
			// lists of ReconLeg.
			it[1] = ListSerializer(JourneyFilter.serializer())
			it[2] = ListSerializer(ReconLeg.serializer())
			it[4] = ListSerializer(ReconLeg.serializer())
		}

	}

	// Binds the version-dependent properties to the backend versions listed for them
	init {
		// The four bf properties are each passed by property reference with the same list of
		// version strings. Because the call is in init, it sees whatever value the constructor or
		// deserialize already assigned.
		DbVersionCheck.delegate(this::bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
		"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
		"DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
		"DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		// Uses the same version list as bfAndroidEnd. Changing one list without the other three
		// would make the four properties diverge.
		DbVersionCheck.delegate(this::bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
		"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
		"DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
		"DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		DbVersionCheck.delegate(this::bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
		"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
		"DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
		"DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		DbVersionCheck.delegate(this::bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
		"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
		"DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
		"DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		// The default passed here, 720, equals both the constructor default and the value
		// serialize treats as absent. Keeping all three equal keeps round trips stable.
		DbVersionCheck.delegateWithDefault(720, this::cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
		"DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
		"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
		"DB.R22.08.a")
		// Same arrangement for cTFS, with 0 as the shared default in the constructor, deserialize
		// and serialize.
		DbVersionCheck.delegateWithDefault(0, this::cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
		"DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
		"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
		"DB.R22.08.a")
		// getRouteXml is bound with default false and a single version string, unlike the long
		// lists above.
		DbVersionCheck.delegateWithDefault(false, this::getRouteXml, "DYNAMO.1")
		// rmvDistributionChannel uses plain delegate with no default and three version strings in
		// a different form from the others.
		DbVersionCheck.delegate(this::rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
	}
}
