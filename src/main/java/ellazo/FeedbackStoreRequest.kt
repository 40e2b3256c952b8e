/*
 * Serializes a feedback-store service request as a structure with one required element, feedback.
 * The file-level suppressions and opt-in give this hand-written serializer access to the library's
 * internal generated-serializer helpers. serialize writes the single element, and deserialize
 * reads element indices until the decoder reports done. Input that never supplied feedback is
 * rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FeedbackStoreRequestSerializer::class)
class FeedbackStoreRequest(
	val feedback: HciFeedback
) : HciServiceRequest()

object FeedbackStoreRequestSerializer : GeneratedSerializer<FeedbackStoreRequest> {
	/**
	 * Formats see this serial name, not the Kotlin class name; the false flag marks feedback as
	 * not optional.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_FeedbackStore", this, 1).apply {
		addElement("feedback", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		HciFeedback.serializer()
	)

	override fun deserialize(decoder: Decoder): FeedbackStoreRequest {
		val inp = decoder.beginStructure(descriptor)
		// The return value is not used, so decoding always goes through the index loop below.
		inp.decodeSequentially()
		var feedback: HciFeedback? = null
		while (true) {
			when (val i = inp.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> break
				// The value decoded so far is passed in as the previous value, so a repeated
				// feedback key is decoded against the earlier one.
				0 -> feedback = inp.decodeSerializableElement(descriptor, 0, HciFeedback.serializer(), feedback)
				else -> throw SerializationException(i.toString())
			}
		}

		inp.endStructure(descriptor)
		// Masks are seen = 0 and required = 1 (bit 0), so the exception reports element 0,
		// feedback, as missing.
		if (feedback == null) throwMissingFieldException(0, 1, descriptor)
		return FeedbackStoreRequest(feedback!!)
	}

	override fun serialize(encoder: Encoder, value: FeedbackStoreRequest) {
		val out = encoder.beginStructure(descriptor)
		out.encodeSerializableElement(descriptor, 0, HciFeedback.serializer(), value.feedback)
		out.endStructure(descriptor)
	}
}
