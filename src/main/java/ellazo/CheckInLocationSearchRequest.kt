/*
 * CheckInLocationSearchRequest is a request with seven optional fields and a hand-written
 * kotlinx.serialization serializer. deserialize reads elements in whatever order the decoder
 * reports them and records each one in a bitmask. It then passes the values and the mask to the
 * seen-constructor, which fills every unmarked field with its default. serialize writes a field
 * only when it differs from that default, or when the format asks for defaults to be encoded. The
 * no-argument constructor uses the same defaults, so a request built in code and one decoded from
 * an empty object are equal field by field.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The serializer object below is private, so every encode and decode goes through this annotation.
 */
@Serializable(with = CheckInLocationSearchRequest.CheckInLocationSearchRequestSerializer::class)
class CheckInLocationSearchRequest : HciServiceRequest {

    /**
     * This field is written on the wire as "locFltrL"; the other fields keep their Kotlin names.
     */
    val locFilters: List<LocationFilter>

    val rect: GeoRect2?

    val checkIn: Boolean

    val date: String?

    val period: Int

    val time: String?

    val uId: String?

    /**
     * Used by the serializer; each bit of [seen] marks a field that was read,
     * fields without their bit get their default value.
     */
    constructor(
        seen: Int,
        locFilters: List<LocationFilter>?,
        rect: GeoRect2?,
        checkIn: Boolean,
        date: String?,
        period: Int,
        time: String?,
        uId: String?
    ) : super(seen) {

        // Masking with 0 always gives 0, so this branch never throws and no field is required.
        if ((seen and 0) != 0) {

            throwMissingFieldException(seen, 0, CheckInLocationSearchRequestSerializer.descriptor)
        }

        // Example: with seen = 5 (bits 1 and 4), locFilters and checkIn come from the arguments,
        // and rect, date, period, time and uId fall back to null, -1 and null. A set bit 1 means
        // the list was decoded through a non-nullable serializer, which the !! relies on.
        this.locFilters = if ((seen and 1) == 0) emptyList() else locFilters!!
        this.rect = if ((seen and 2) == 0) null else rect
        // An absent checkIn means true, even though deserialize starts its local copy at false.
        this.checkIn = if ((seen and 4) == 0) true else checkIn
        this.date = if ((seen and 8) == 0) null else date
        this.period = if ((seen and 16) == 0) -1 else period
        this.time = if ((seen and 32) == 0) null else time
        this.uId = if ((seen and 64) == 0) null else uId
    }

    /**
     * These are the same defaults the seen-constructor applies when every bit is clear.
     */
    constructor() : super() {

        locFilters = emptyList()
        rect = null
        checkIn = true
        date = null
        period = -1
        time = null
        uId = null
    }

    companion object {

        /**
         * Only index 0 needs a cached serializer, because it wraps the element serializer in a
         * list. The other slots stay null and their serializers are named directly in
         * childSerializers and in the decode and encode calls.
         */
        private val SERIALIZERS: Array<KSerializer<Any>?> = arrayOf(
            ArrayListSerializer(LocationFilter.serializer()) as KSerializer<Any>, null, null, null,
            null, null, null
        )

    }

    private object CheckInLocationSearchRequestSerializer : GeneratedSerializer<CheckInLocationSearchRequest> {

        /**
         * Seven elements are declared, and passing true to addElement marks each one as optional,
         * so a missing key is not an error. Their order defines the element indices 0..6 used
         * everywhere below.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_CheckInLocationSearch", this, 7
        ).also {
            it.addElement("locFltrL", true)
            it.addElement("rect", true)
            it.addElement("checkIn", true)
            it.addElement("date", true)
            it.addElement("period", true)
            it.addElement("time", true)
            it.addElement("uId", true)
        }

        /**
         * Element i of this array must be the serializer for descriptor element i.
         */
        override fun childSerializers(): Array<KSerializer<*>> {

            val kSerializers = SERIALIZERS

            return arrayOf(
                kSerializers[0]!!,
                GeoRect2.Serializer.nullable,
                BooleanSerializer,
                StringSerializer.nullable,
                IntSerializer,
                StringSerializer.nullable,
                StringSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): CheckInLocationSearchRequest {

            val pluginGeneratedSerialDescriptor = descriptor
            val beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor)
            val kSerializers = SERIALIZERS

            // Its result is not used, so elements are always read through the decodeElementIndex
            // loop below.
            beginStructure.decodeSequentially()

            var seen = 0
            // These starting values only survive when the matching bit stays clear, and in that
            // case the constructor replaces them.
            var checkIn = false
            var period = 0
            var reading = true
            var locFilters: Any? = null
            var rect: Any? = null
            var date: Any? = null
            var time: Any? = null
            var uId: Any? = null

            while (reading) {

                // -1 is the decoder's signal that the structure has no more elements.
                val index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor)

                if (index == -1) {

                    reading = false
                } else if (index == 0) {

                    // Passing the earlier value lets a repeated key be decoded with the previous
                    // result as its old value. The bit is simply set again.
                    locFilters = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 0, kSerializers[0]!!, locFilters)
                    seen = seen or 1
                } else if (index == 1) {

                    rect = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                        1, GeoRect2.Serializer, rect
                    )
                    seen = seen or 2
                } else if (index == 2) {

                    checkIn = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 2)
                    seen = seen or 4
                } else if (index == 3) {

                    date = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                        3, StringSerializer, date
                    )
                    seen = seen or 8
                } else if (index == 4) {

                    period = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 4)
                    seen = seen or 16
                } else if (index == 5) {

                    time = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                        5, StringSerializer, time
                    )
                    seen = seen or 32
                } else if (index == 6) {

                    uId = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                        6, StringSerializer, uId
                    )
                    seen = seen or 64
                } else {

                    // Any index outside 0..6 is rejected instead of being skipped.
                    throw UnknownFieldException(index)
                }
            }

            beginStructure.endStructure(pluginGeneratedSerialDescriptor)

            // The locals are typed Any? so a single variable can carry the decoded value. They are
            // cast back here, and fields with a clear bit get their defaults in the constructor.
            return CheckInLocationSearchRequest(seen, locFilters as List<LocationFilter>?, rect as GeoRect2?,
                checkIn, date as String?, period, time as String?, uId as String?
            )
        }

        override fun serialize(encoder: Encoder, value: CheckInLocationSearchRequest) {

            val pluginGeneratedSerialDescriptor = descriptor
            val beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor)
            val kSerializers = SERIALIZERS

            // Each block below follows the same rule: a value equal to its default is left out
            // unless the encoder asks for defaults. For example, an empty filter list is omitted,
            // while a list with one filter is written.
            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0)
                || value.locFilters != emptyList<LocationFilter>()
            ) {

                beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor,
                    0, kSerializers[0]!!, value.locFilters
                )
            }

            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1)
                || value.rect != null
            ) {

                beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                    1, GeoRect2.Serializer, value.rect
                )
            }

            // The default is true, so only false is written when defaults are skipped.
            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2)
                || !value.checkIn
            ) {

                beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 2, value.checkIn)
            }

            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3)
                || value.date != null
            ) {

                beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                    3, StringSerializer, value.date
                )
            }

            // -1 is the default, so only other periods such as 0 or 60 are written.
            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4)
                || value.period != -1
            ) {

                beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 4, value.period)
            }

            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5)
                || value.time != null
            ) {

                beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                    5, StringSerializer, value.time
                )
            }

            if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6)
                || value.uId != null
            ) {

                beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor,
                    6, StringSerializer, value.uId
                )
            }

            beginStructure.endStructure(pluginGeneratedSerialDescriptor)
        }

        /**
         * The request has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {

            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
