/*
 * Holds a subscription interval and converts it with a hand-written kotlinx.serialization
 * GeneratedSerializer. The interval has two required locations, service days, a period and a time,
 * plus fourteen optional settings. The descriptor fixes nineteen element indices, and the
 * companion's elementSerializers, childSerializers, the when branches in deserialize and the
 * encode calls in serialize must all agree on them. deserialize accepts elements in any order and
 * records each one it reads as a bit in a mask. It hands that mask to the second constructor,
 * which rejects missing required elements and fills in defaults for absent optional ones.
 * serialize always writes the five required elements, and writes an optional one only when it
 * differs from its default or the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Serializable(with = SubscriptionInterval.Companion.SubscriptionIntervalSerializer::class)
class SubscriptionInterval  {
	// Fields follow descriptor index order, from arrivalLocation at element 0 to
	// startChildrenImmediately at element 18. The first five are required when decoding.
	val arrivalLocation : HciLocationData
	val departureLocation : HciLocationData
	val serviceDays : ServiceDays
	// Element 3 is read and written as a primitive Int, so it has no null form and no default.
	val period : Int
	val time : String
	// This field and each later nullable field are null whenever their element was absent on
	// decode.
	val hysteresis : Hysteresis?
	val journeyFilters : List<JourneyFilter>
	// List fields default to empty rather than null when absent, and serialize omits them while
	// they are empty.
	val monitorFlags : List<MonitorFlag>
	val viaLocations : List<HciLocationData>
	val chgTimeProfile : ChgTimeProfile?
	val ctxRecon : String?
	val data : String?
	val maxChg : Int?
	val minChgTime : Int?
	val negativeAttributes : String?
	val positiveAttributes : String?
	val serviceDensityNumberThreshold : Int?
	val serviceDensityWaittimeThreshold : Int?
	val startChildrenImmediately : Boolean?

	constructor(arrivalLocation: HciLocationData, departureLocation: HciLocationData, serviceDays: ServiceDays, period: Int, time: String, journeyFilters: List<JourneyFilter>, monitorFlags: List<MonitorFlag>, viaLocations: ArrayList<HciLocationData>) {
		// Sets the five required values and the three lists. viaLocations must be given as an
		// ArrayList, although the field is typed as List.
		this.arrivalLocation = arrivalLocation
		this.departureLocation = departureLocation
		this.serviceDays = serviceDays
		this.period = period
		this.time = time
		// Every optional setting is fixed to null here, so serialize skips them unless the encoder
		// asks for defaults.
		hysteresis = null
		this.journeyFilters = journeyFilters
		this.monitorFlags = monitorFlags
		this.viaLocations = viaLocations
		chgTimeProfile = null
		ctxRecon = null
		data = null
		maxChg = null
		minChgTime = null
		negativeAttributes = null
		positiveAttributes = null
		serviceDensityNumberThreshold = null
		serviceDensityWaittimeThreshold = null
		startChildrenImmediately = null
	}

	// Used by the serializer; seen has one bit set per element that was read.
	constructor(seen: Int, arrivalLocation: HciLocationData?, departureLocation: HciLocationData?, serviceDays: ServiceDays?, period: Int, time: String?, hysteresis: Hysteresis?, journeyFilters: List<JourneyFilter>?, monitorFlags: List<MonitorFlag>?, viaLocations: List<HciLocationData>?, chgTimeProfile: ChgTimeProfile?, ctxRecon: String?, data: String?, maxChg: Int?, minChgTime: Int?, negativeAttributes: String?, positiveAttributes: String?, serviceDensityNumberThreshold: Int?, serviceDensityWaittimeThreshold: Int?, startChildrenImmediately: Boolean?) {
		// Mask 0x1f (31) covers bits 0 to 4, which are arrLoc, depLoc, serviceDays, period and
		// time. If any of these bits is clear, throwMissingFieldException names the missing
		// elements from the descriptor. For example, seen = 27 (0x1b) has bit 2 clear, so
		// serviceDays is reported.
		if (31 != (seen and 0x1f)) {
			throwMissingFieldException(seen, 31, SubscriptionInterval.Companion.SubscriptionIntervalSerializer.descriptor)
		}
		// The !! assertions depend on the mask check above. A set bit means the element was
		// decoded with a non-nullable serializer, so its value is present.
		this.arrivalLocation = arrivalLocation!!
		this.departureLocation = departureLocation!!
		this.serviceDays = serviceDays!!
		this.period = period
		this.time = time!!
		// For each optional element, a clear bit selects the default. A set bit keeps the decoded
		// value, which may itself be an explicit null.
		this.hysteresis = if ((seen and 0x20) == 0) null else hysteresis
		// A present list is non-null because elements 6 to 8 are decoded with non-nullable list
		// serializers. An absent list becomes emptyList().
		this.journeyFilters = if ((seen and 0x40) == 0) emptyList() else journeyFilters!!
		this.monitorFlags = if ((seen and 0x80) == 0) emptyList() else monitorFlags!!
		this.viaLocations = if ((seen and 0x100) == 0) emptyList() else viaLocations!!
		this.chgTimeProfile = if ((seen and 0x200) == 0) null else chgTimeProfile
		this.ctxRecon = if ((seen and 0x400) == 0) null else ctxRecon
		this.data = if ((seen and 0x800) == 0) null else data
		this.maxChg = if ((seen and 0x1000) == 0) null else maxChg
		this.minChgTime = if ((seen and 0x2000) == 0) null else minChgTime
		this.negativeAttributes = if ((seen and 0x4000) == 0) null else negativeAttributes
		this.positiveAttributes = if ((seen and 0x8000) == 0) null else positiveAttributes
		this.serviceDensityNumberThreshold = if ((seen and 0x10000) == 0) null else serviceDensityNumberThreshold
		this.serviceDensityWaittimeThreshold = if ((seen and 0x20000) == 0) null else serviceDensityWaittimeThreshold
		// 0x40000 is bit 18, the last element.
		this.startChildrenImmediately = if ((seen and 0x40000) == 0) null else startChildrenImmediately
	}

	companion object {
		/**
		 * Indexed like the descriptor. Only slots 6 to 9 are filled; the other elements build
		 * their serializers inline where they are used.
		 */
		val elementSerializers: Array<KSerializer<*>?> = arrayOfNulls(19)
		init {
			elementSerializers[6] = ListSerializer(JourneyFilter.Serializer)
			elementSerializers[7] = ListSerializer(MonitorFlagSerializer)
			elementSerializers[8] = ListSerializer(HciLocationData.Serializer)
			// Stored untyped, then cast to KSerializer<ChgTimeProfile> at each use.
			// childSerializers wraps it in nullable for element 9.
			elementSerializers[9] = ChangeTimeProfileSerializer
		}

		/**
		 * The class annotation points here, so formats decode and encode SubscriptionInterval
		 * through deserialize and serialize. childSerializers exposes the element types.
		 */
		object SubscriptionIntervalSerializer : GeneratedSerializer<SubscriptionInterval> {
			override val descriptor: SerialDescriptor

			init {
				// Declares nineteen elements. The order of addElement calls defines the indices 0
				// to 18 used everywhere below, and the boolean marks an element optional.
				val pluginClass = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISubscrIntvl", this, 19)
				pluginClass.addElement("arrLoc", false)
				pluginClass.addElement("depLoc", false)
				pluginClass.addElement("serviceDays", false)
				pluginClass.addElement("period", false)
				pluginClass.addElement("time", false)
				// Every element from here on is optional, matching bits 0x20 and up in the second
				// constructor.
				pluginClass.addElement("hysteresis", true)
				pluginClass.addElement("jnyFltrL", true)
				pluginClass.addElement("monitorFlags", true)
				pluginClass.addElement("viaLocL", true)
				pluginClass.addElement("chgTimeProfile", true)
				pluginClass.addElement("ctxRecon", true)
				pluginClass.addElement("data", true)
				pluginClass.addElement("maxChg", true)
				pluginClass.addElement("minChgTime", true)
				pluginClass.addElement("negativeAttributes", true)
				pluginClass.addElement("positiveAttributes", true)
				pluginClass.addElement("serviceDensityNumberThreshold", true)
				pluginClass.addElement("serviceDensityWaittimeThreshold", true)
				pluginClass.addElement("startChildrenImmediately", true)
				descriptor = pluginClass
			}

			override fun childSerializers(): Array<KSerializer<*>> {
				// Returned in index order. The three list entries are non-nullable, while element
				// 9 reuses the shared entry wrapped in nullable.
				return arrayOf(HciLocationData.Serializer, HciLocationData.Serializer, ServiceDays.serializer(), Int.serializer(), String.serializer(), Hysteresis.serializer().nullable, elementSerializers[6]!!, elementSerializers[7]!!, elementSerializers[8]!!, (elementSerializers[9] as KSerializer<ChgTimeProfile>).nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Boolean.serializer().nullable)
			}

			override fun deserialize(decoder: Decoder): SubscriptionInterval {
				val descriptor = descriptor
				val compositeDecoder = decoder.beginStructure(descriptor)
				compositeDecoder.decodeSequentially()
				// There is one local per element, each starting at null (period starts at 0). An
				// element missing from the input keeps that value and leaves its bit clear.
				var hl : HciLocationData? = null
				var hl2 : HciLocationData? = null
				var serviceDays : ServiceDays? = null
				var journeyFilters  : List<JourneyFilter>? = null
				var monitorFlags  : List<MonitorFlag>? = null
				var viaLocations  : List<HciLocationData>? = null
				// Bit i is set once element i is read. The second constructor uses the mask to
				// choose between decoded values and defaults.
				var seen = 0
				var number = 0
				var time  : String? = null
				var hysteresis : Hysteresis? = null
				var chgTimeProfile: ChgTimeProfile? = null
				var ctxRecon : String? = null
				var data : String? = null
				var maxChg : Int? = null
				var minChgTime : Int? = null
				var negativeAttributes : String? = null
				var positiveAttributes : String? = null
				var serviceDensityNumberThreshold : Int? = null
				var serviceDensityWaittimeThreshold : Int? = null
				var startChildrenImmediately : Boolean? = null

				var decodeElementIndex = 0
				// Reads elements in whatever order the input supplies until decodeElementIndex
				// returns -1 (DECODE_DONE). Any other index outside 0..18 raises
				// UnknownFieldException.
				loop@ while (decodeElementIndex != -1) {
					val decodeElementIndex1 = compositeDecoder.decodeElementIndex(descriptor)
					decodeElementIndex = decodeElementIndex1

					when (decodeElementIndex1) {
						-1 -> break@loop
						0 -> {
							// The current value is passed as previousValue. A repeated element
							// simply sets the same bit again.
							hl = compositeDecoder.decodeSerializableElement(descriptor, 0, HciLocationData.Serializer, hl)
							seen = seen or 1
						}
						1 -> {
							hl2 = compositeDecoder.decodeSerializableElement(descriptor, 1, HciLocationData.Serializer, hl2)
							seen = seen or 2
						}
						2 -> {
							serviceDays = compositeDecoder.decodeSerializableElement(descriptor, 2, ServiceDays.serializer(), serviceDays)
							seen = seen or 4
						}
						3 -> {
							// period and time use the primitive decoders, which take no previous
							// value.
							number = compositeDecoder.decodeIntElement(descriptor, 3)
							seen = seen or 8
						}
						4 -> {
							time = compositeDecoder.decodeStringElement(descriptor, 4)
							seen = seen or 16
						}
						5 -> {
							// Optional elements use decodeNullableSerializableElement, so an
							// explicit null still sets the bit and is kept as null.
							hysteresis = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Hysteresis.serializer(), hysteresis)
							seen = seen or 32
						}
						6 -> {
							// Cast from the untyped shared array and decoded as non-nullable,
							// which the !! in the second constructor relies on.
							journeyFilters = compositeDecoder.decodeSerializableElement(descriptor, 6, elementSerializers[6] as KSerializer<List<JourneyFilter>>, journeyFilters)
							seen = seen or 64
						}
						7 -> {
							monitorFlags = compositeDecoder.decodeSerializableElement(descriptor, 7, elementSerializers[7] as KSerializer<List<MonitorFlag>>, monitorFlags)
							seen = seen or 128
						}
						8 -> {
							viaLocations = compositeDecoder.decodeSerializableElement(descriptor, 8, elementSerializers[8] as KSerializer<List<HciLocationData>>, viaLocations)
							seen = seen or 256
						}
						9 -> {
							chgTimeProfile = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, elementSerializers[9] as KSerializer<ChgTimeProfile>, chgTimeProfile)
							seen = seen or 512
						}
						10 -> {
							ctxRecon = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), ctxRecon)
							seen = seen or 1024
						}
						11 -> {
							data = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), data)
							seen = seen or 2048
						}
						12 -> {
							maxChg = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), maxChg)
							seen = seen or 4096
						}
						13 -> {
							minChgTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), minChgTime)
							seen = seen or 8192
						}
						14 -> {
							negativeAttributes = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), negativeAttributes)
							seen = seen or 16384
						}
						15 -> {
							positiveAttributes = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), positiveAttributes)
							seen = seen or 32768
						}
						16 -> {
							serviceDensityNumberThreshold = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), serviceDensityNumberThreshold)
							seen = seen or 65536
						}
						17 -> {
							serviceDensityWaittimeThreshold = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, Int.serializer(), serviceDensityWaittimeThreshold)
							seen = seen or 131072
						}
						18 -> {
							startChildrenImmediately = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, Boolean.serializer(), startChildrenImmediately)
							seen = seen or 262144
						}
						else -> throw UnknownFieldException(decodeElementIndex1)
					}
				}
				// The structure is closed before construction, so a missing-field exception from
				// the constructor comes after the format has finished reading.
				compositeDecoder.endStructure(descriptor)
				// Example: input with only the five required elements gives seen = 31, so every
				// optional field receives its default.
				return SubscriptionInterval(seen, hl, hl2, serviceDays, number, time, hysteresis, journeyFilters, monitorFlags, viaLocations, chgTimeProfile, ctxRecon, data, maxChg, minChgTime, negativeAttributes, positiveAttributes, serviceDensityNumberThreshold, serviceDensityWaittimeThreshold, startChildrenImmediately)
			}
			override fun serialize(encoder: Encoder, value: SubscriptionInterval) {
				val serialDesc = descriptor
				val output = encoder.beginStructure(serialDesc)

				// with(Companion) only brings elementSerializers into scope for the casts below.
				with(Companion) {
					output.encodeSerializableElement(serialDesc, 0, HciLocationData.Serializer, value.arrivalLocation)
					output.encodeSerializableElement(serialDesc, 1, HciLocationData.Serializer, value.departureLocation)
					output.encodeSerializableElement(serialDesc, 2, ServiceDays.serializer(), value.serviceDays)
					output.encodeIntElement(serialDesc, 3, value.period)
					output.encodeStringElement(serialDesc, 4, value.time)
					// An optional element is written when the format wants defaults encoded or
					// when its value differs from the default the second constructor would
					// restore. For example, a null hysteresis with defaults off is omitted and
					// decodes back to null.
					if (output.shouldEncodeElementDefault(serialDesc, 5) || value.hysteresis != null) {
						output.encodeNullableSerializableElement(serialDesc, 5, Hysteresis.serializer(), value.hysteresis)
					}

					// Lists compare by content with an empty list, so an empty ArrayList is
					// skipped exactly like emptyList().
					if (output.shouldEncodeElementDefault(serialDesc, 6) || value.journeyFilters != listOf<JourneyFilter>()) {
						output.encodeSerializableElement(serialDesc, 6, elementSerializers[6] as KSerializer<List<JourneyFilter>>, value.journeyFilters)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 7) || value.monitorFlags != listOf<MonitorFlag>()) {
						output.encodeSerializableElement(serialDesc, 7, elementSerializers[7] as KSerializer<List<MonitorFlag>>, value.monitorFlags)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 8) || value.viaLocations != listOf<HciLocationData>()) {
						output.encodeSerializableElement(serialDesc, 8, elementSerializers[8] as KSerializer<List<HciLocationData>>, value.viaLocations)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 9) || value.chgTimeProfile != null) {
						output.encodeNullableSerializableElement(serialDesc, 9, elementSerializers[9] as KSerializer<ChgTimeProfile>, value.chgTimeProfile)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 10) || value.ctxRecon != null) {
						output.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), value.ctxRecon)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 11) || value.data != null) {
						output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.data)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 12) || value.maxChg != null) {
						output.encodeNullableSerializableElement(serialDesc, 12, Int.serializer(), value.maxChg)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 13) || value.minChgTime != null) {
						output.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), value.minChgTime)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 14) || value.negativeAttributes != null) {
						output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), value.negativeAttributes)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 15) || value.positiveAttributes != null) {
						output.encodeNullableSerializableElement(serialDesc, 15, String.serializer(), value.positiveAttributes)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 16) || value.serviceDensityNumberThreshold != null) {
						output.encodeNullableSerializableElement(serialDesc, 16, Int.serializer(), value.serviceDensityNumberThreshold)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 17) || value.serviceDensityWaittimeThreshold != null) {
						output.encodeNullableSerializableElement(serialDesc, 17, Int.serializer(), value.serviceDensityWaittimeThreshold)
					}

					if (output.shouldEncodeElementDefault(serialDesc, 18) || value.startChildrenImmediately != null) {
						output.encodeNullableSerializableElement(serialDesc, 18, Boolean.serializer(), value.startChildrenImmediately)
					}
					output.endStructure(serialDesc)
				}
			}
			/**
			 * The class has no type parameters, so this array is empty.
			 */
			override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
		}
	}
}
