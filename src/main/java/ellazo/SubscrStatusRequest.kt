/*
 * Holds a subscription status request and converts it to and from the serialized form under the
 * serial name set in its descriptor. Of its fourteen elements only status, subscrId and userId are
 * required. Decoding records each element it reads as bit 1 shl index in a seen mask, and the
 * constructor throws a missing-field exception unless bits 0x7 are all set, then gives each absent
 * optional field its default. Encoding always writes the three required elements, and writes an
 * optional one only when it differs from its default or the format asks for defaults. The
 * file-level annotations allow the library-internal serialization API used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.SerialName

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SubscrStatusRequest.SubscrStatusRequestSerializer::class)
class SubscrStatusRequest : HciServiceRequest {
	/**
	 * status, subscrId and userId are required elements 0 to 2; the constructor rejects input that
	 * lacks any of them, so they have no defaults.
	 */
	val status: RequestStatus
	val subscrId: Int
	val userId: String
	val channels: List<HciSubscriptionChannel>
	/**
	 * The six subscription parts at indices 4 to 9 are each nullable and default to null, so any
	 * mix of them may be present.
	 */
	val conSubscr: HciSubscrCon?
	val eventHistory: EventHistorySubscription?
	val intvlSubscr: SubscriptionInterval?
	val jnySubscr: JourneySubscription?
	val rssSubscr: RssSubscription?
	val statSubscr: StatisticsSubscription?
	val baim: Boolean
	val externalId: String?
	val language: String?
	val nPass: Int?

	// Used by the serializer; each bit of seen marks a field that was present in the input
	constructor(
		seen: Int,
		status: RequestStatus?,
		subscrId: Int,
		userId: String?,
		channels: List<HciSubscriptionChannel>?,
		conSubscr: HciSubscrCon?,
		eventHistory: EventHistorySubscription?,
		intvlSubscr: SubscriptionInterval?,
		jnySubscr: JourneySubscription?,
		rssSubscr: RssSubscription?,
		statSubscr: StatisticsSubscription?,
		baim: Boolean,
		externalId: String?,
		language: String?,
		nPass: Int?
	) : super(seen) {
		// All three required bits must be set; for example input with status and userId but no
		// subscrId gives seen 0x5, and 0x5 and 0x7 is 0x5, not 0x7, so the exception is thrown
		// with this descriptor.
		if (0x7 != (seen and 0x7)) {
			throwMissingFieldException(seen, 0x7, SubscrStatusRequestSerializer.descriptor)
		}

		// Once the check above passes, bits 0x1 and 0x4 mean status and userId were read with
		// non-nullable decoders, so these !! hold.
		this.status = status!!
		this.subscrId = subscrId
		this.userId = userId!!
		// An absent channels key becomes an empty list, which serialize treats as the default and
		// leaves out.
		this.channels = if ((0x8 and seen) == 0) emptyList() else channels!!
		this.conSubscr = if ((0x10 and seen) == 0) null else conSubscr
		this.eventHistory = if ((0x20 and seen) == 0) null else eventHistory
		this.intvlSubscr = if ((0x40 and seen) == 0) null else intvlSubscr
		this.jnySubscr = if ((0x80 and seen) == 0) null else jnySubscr
		this.rssSubscr = if ((0x100 and seen) == 0) null else rssSubscr
		this.statSubscr = if ((0x200 and seen) == 0) null else statSubscr
		// baim is false when absent; serialize writes it only when true, unless defaults are
		// requested.
		this.baim = if ((0x400 and seen) == 0) false else baim
		this.externalId = if ((0x800 and seen) == 0) null else externalId
		this.language = if ((0x1000 and seen) == 0) null else language
		// nPass is null when absent, and a present key may also carry null because it is read as a
		// nullable Int.
		this.nPass = if ((0x2000 and seen) == 0) null else nPass
	}

	companion object {
		/**
		 * Indices 0 and 3 hold the status and channel-list serializers; the other slots are null
		 * because childSerializers and deserialize create those serializers directly.
		 */
		@JvmField
		val serializers: Array<KSerializer<*>?> = arrayOf(RequestStatusSerializer, null, null, ListSerializer(HciSubscriptionChannel.serializer()), null, null, null, null, null, null, null, null, null, null)
	}

	object SubscrStatusRequestSerializer : GeneratedSerializer<SubscrStatusRequest> {
		/**
		 * The element count of 14 must match the addElement calls below, whose order fixes each
		 * element's index and the seen bit 1 shl index used everywhere else; the element
		 * descriptors come from this serializer's childSerializers.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrStatus", this, 14).apply {
			// The second argument is the optional flag: false for the three required elements and
			// true for the rest.
			addElement("status", false)
			addElement("subscrId", false)
			addElement("userId", false)
			addElement("channels", true)
			addElement("conSubscr", true)
			addElement("eventHistory", true)
			addElement("intvlSubscr", true)
			addElement("jnySubscr", true)
			addElement("rssSubscr", true)
			addElement("statSubscr", true)
			addElement("baim", true)
			addElement("externalId", true)
			addElement("language", true)
			addElement("nPass", true)
		}

		override fun childSerializers(): Array<KSerializer<*>> {
			// One serializer per element in descriptor order; the required elements, channels and
			// baim are non-nullable, and the other optional fields are wrapped in nullable,
			// matching how deserialize reads them.
			return arrayOf(serializers[0]!!, Int.serializer(), String.serializer(), serializers[3]!!, HciSubscrCon.serializer().nullable, EventHistorySubscription.serializer().nullable, SubscriptionInterval.serializer().nullable, JourneySubscription.serializer().nullable, RssSubscription.serializer().nullable, StatisticsSubscription.serializer().nullable, Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
		}

		override fun deserialize(decoder: Decoder): SubscrStatusRequest {
			val serialDesc = descriptor
			val beginStructure = decoder.beginStructure(serialDesc)
			val kSerializers = serializers
			beginStructure.decodeSequentially()
			var status: RequestStatus? = null
			var seen: Int
			var subscrId = 0
			var userId: String? = null
			var channels: List<HciSubscriptionChannel>? = null
			var conSubscr: HciSubscrCon? = null
			var eventHistory: EventHistorySubscription? = null
			var intvlSubscr: SubscriptionInterval? = null
			var rssSubscr: RssSubscription? = null
			var statSubscr: StatisticsSubscription? = null
			var jnySubscr: JourneySubscription? = null
			var baim = false
			var externalId: String? = null
			var language: String? = null
			var nPass: Int? = null

			var reading = true
			seen = 0
			while (reading) {
				// Gives the next element's index, or -1 when the structure ends; keys may arrive
				// in any order and each one sets its own bit.
				val decodeElementIndex = beginStructure.decodeElementIndex(serialDesc)
				// An index outside 0..13 stops decoding with UnknownFieldException carrying that
				// index.
				when (decodeElementIndex) {
					-1 -> reading = false
					0 -> {
						status = beginStructure.decodeSerializableElement(serialDesc, 0, kSerializers[0] as KSerializer<RequestStatus>, status)
						seen = seen or 0x1
					}
					1 -> {
						// subscrId, userId and baim are read with the direct int, string and
						// boolean decoders rather than through a serializer.
						subscrId = beginStructure.decodeIntElement(serialDesc, 1)
						seen = seen or 0x2
					}
					2 -> {
						userId = beginStructure.decodeStringElement(serialDesc, 2)
						seen = seen or 0x4
					}
					3 -> {
						channels = beginStructure.decodeSerializableElement(serialDesc, 3, kSerializers[3] as KSerializer<List<HciSubscriptionChannel>>, channels)
						seen = seen or 0x8
					}
					4 -> {
						conSubscr = beginStructure.decodeNullableSerializableElement(serialDesc, 4, HciSubscrCon.serializer(), conSubscr)
						seen = seen or 0x10
					}
					5 -> {
						eventHistory = beginStructure.decodeNullableSerializableElement(serialDesc, 5, EventHistorySubscription.serializer(), eventHistory)
						seen = seen or 0x20
					}
					6 -> {
						intvlSubscr = beginStructure.decodeNullableSerializableElement(serialDesc, 6, SubscriptionInterval.serializer(), intvlSubscr)
						seen = seen or 0x40
					}
					7 -> {
						jnySubscr = beginStructure.decodeNullableSerializableElement(serialDesc, 7, JourneySubscription.serializer(), jnySubscr)
						seen = seen or 0x80
					}
					8 -> {
						rssSubscr = beginStructure.decodeNullableSerializableElement(serialDesc, 8, RssSubscription.serializer(), rssSubscr)
						seen = seen or 0x100
					}
					9 -> {
						statSubscr = beginStructure.decodeNullableSerializableElement(serialDesc, 9, StatisticsSubscription.serializer(), statSubscr)
						seen = seen or 0x200
					}
					10 -> {
						baim = beginStructure.decodeBooleanElement(serialDesc, 10)
						seen = seen or 0x400
					}
					11 -> {
						externalId = beginStructure.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), externalId)
						seen = seen or 0x800
					}
					12 -> {
						language = beginStructure.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), language)
						seen = seen or 0x1000
					}
					13 -> {
						nPass = beginStructure.decodeNullableSerializableElement(serialDesc, 13, Int.serializer(), nPass)
						seen = seen or 0x2000
					}
					else -> throw UnknownFieldException(decodeElementIndex)
				}
			}
			beginStructure.endStructure(serialDesc)
			// Missing required fields are only reported when this constructor runs, after the
			// whole structure has been read and closed.
			return SubscrStatusRequest(seen, status, subscrId, userId, channels, conSubscr, eventHistory, intvlSubscr, jnySubscr, rssSubscr, statSubscr, baim, externalId, language, nPass)
		}

		override fun serialize(encoder: Encoder, value: SubscrStatusRequest) {
			val serialDesc = descriptor
			val beginStructure = encoder.beginStructure(serialDesc)
			val kSerializers = serializers
			// The three required elements are written unconditionally, so every encoded request
			// carries status, subscrId and userId.
			beginStructure.encodeSerializableElement(serialDesc, 0, kSerializers[0] as KSerializer<RequestStatus>, value.status)
			beginStructure.encodeIntElement(serialDesc, 1, value.subscrId)
			beginStructure.encodeStringElement(serialDesc, 2, value.userId)
			// Each optional element is written when the format asks for defaults or the value
			// differs from the constructor's default; for example a request whose only optional
			// field set is channels writes four elements.
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || value.channels != emptyList<HciSubscriptionChannel>()) {
				beginStructure.encodeSerializableElement(serialDesc, 3, kSerializers[3] as KSerializer<List<HciSubscriptionChannel>>, value.channels)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || value.conSubscr != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 4, HciSubscrCon.serializer(), value.conSubscr)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || value.eventHistory != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 5, EventHistorySubscription.serializer(), value.eventHistory)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || value.intvlSubscr != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 6, SubscriptionInterval.serializer(), value.intvlSubscr)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 7) || value.jnySubscr != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 7, JourneySubscription.serializer(), value.jnySubscr)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 8) || value.rssSubscr != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 8, RssSubscription.serializer(), value.rssSubscr)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 9) || value.statSubscr != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 9, StatisticsSubscription.serializer(), value.statSubscr)
			}
			// For baim the value is its own default test: false is the default and is left out.
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 10) || value.baim) {
				beginStructure.encodeBooleanElement(serialDesc, 10, value.baim)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 11) || value.externalId != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.externalId)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 12) || value.language != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), value.language)
			}
			if (beginStructure.shouldEncodeElementDefault(serialDesc, 13) || value.nPass != null) {
				beginStructure.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), value.nPass)
			}
			beginStructure.endStructure(serialDesc)
		}

		/**
		 * The request has no type parameters, so the array is empty.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> {
			return emptyArray()
		}
	}
}

/** Event history of a subscription (HCISubscrEventHistory), as a status request may carry it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventHistory")
class EventHistorySubscription(val rtEvents: List<HciSubscrEventRt> = emptyList())
