/*
 * Encodes and decodes a check-in request through a hand-written GeneratedSerializer. On decode,
 * each element that is read sets its own bit in a presence mask: checkIn is 1, lid is 2, uId is 4,
 * uPos is 8 and date is 16. The mask goes to the constructor, which rejects the object unless the
 * three lowest bits are set. On encode, the three required fields are always written, and the two
 * optional ones only when non-null or when the format asks for defaults. The descriptor's element
 * order fixes these indices, so it must stay in step with both index switches and
 * childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = CheckInLocationStore.Serializer::class)
class CheckInLocationStore(
        seen1: Int,
        checkIn: Boolean,
        lid: String?,
        uId: String?,
        uPos: HciCoordinate?,
        date: String?
) : HciServiceRequest(seen1) {

    init {
        // checkIn, lid and uId are required
        if (7 != (seen1 and 7)) {
            throwMissingFieldException(seen1, 7, Serializer.descriptor)
        }
    }

    @JvmField val checkIn: Boolean = checkIn
    /**
     * This init block sits above the property initializers, so it runs first and this assertion is
     * reached only with bit 2 set.
     */
    @JvmField val lid: String = lid!!
    @JvmField val uId: String = uId!!
    /**
     * An optional field falls back to null whenever its bit is clear, whatever argument was
     * passed.
     */
    @JvmField val uPos: HciCoordinate? = if ((seen1 and 8) == 0) null else uPos
    @JvmField val date: String? = if ((seen1 and 0x10) == 0) null else date

    companion object {

    }

    object Serializer : GeneratedSerializer<CheckInLocationStore> {

        /**
         * The serial name and element order define indices 0 to 4 as used below, and the true
         * flags mark uPos and date as optional so a decoder may omit them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_CheckInLocationStore", this, 5).apply {
            addElement("checkIn", false)
            addElement("lid", false)
            addElement("uId", false)
            addElement("uPos", true)
            addElement("date", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                    BooleanSerializer,
                    StringSerializer,
                    StringSerializer,
                    HciCoordinate.Serializer.nullable,
                    StringSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): CheckInLocationStore {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            var seen1 = 0

            var checkIn          = false
            var lid : String?       = null
            var uId : String?       = null
            var uPos : HciCoordinate?  = null
            var date : String?  = null

            var notDone = true
            while (notDone) {
                // A value of -1 marks the end of the structure, and any index outside 0 to 4 is
                // rejected.
                val elementIndex = input.decodeElementIndex(desc)
                when (elementIndex) {
                    -1 -> notDone = false
                    0 -> {
                        checkIn = input.decodeBooleanElement(desc, 0)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        lid = input.decodeStringElement(desc, 1)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        uId = input.decodeStringElement(desc, 2)
                        seen1 = seen1 or 4
                    }
                    3 -> {
                        // The current value is passed as the old value, and the bit is set even
                        // when the decoded value is null, so an explicit null counts as present.
                        uPos = input.decodeNullableSerializableElement(desc, 3, HciCoordinate.Serializer, uPos)
                        seen1 = seen1 or 8
                    }
                    4 -> {
                        date = input.decodeNullableSerializableElement(desc, 4, StringSerializer, date)
                        seen1 = seen1 or 16
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            input.endStructure(desc)
            // A required field that never appeared is caught by the constructor's init check, not
            // here.
            return CheckInLocationStore(seen1, checkIn, lid, uId, uPos, date)
        }

        override fun serialize(encoder: Encoder, value: CheckInLocationStore) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            output.encodeBooleanElement(desc, 0, value.checkIn)
            output.encodeStringElement(desc, 1, value.lid)
            output.encodeStringElement(desc, 2, value.uId)
            // A null optional field is skipped unless the encoder writes defaults, and decoding
            // then yields null again through the cleared bit.
            if (output.shouldEncodeElementDefault(desc, 3) || value.uPos != null)
                output.encodeNullableSerializableElement(desc, 3, HciCoordinate.Serializer, value.uPos)
            if (output.shouldEncodeElementDefault(desc, 4) || value.date != null)
                output.encodeNullableSerializableElement(desc, 4, StringSerializer, value.date)
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
