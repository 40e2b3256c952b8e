/*
 * Lets kotlinx.serialization encode a RequestParams value in any format as one plain string, with
 * decoding the exact mirror of encoding.
 */
package de.talnolor.utils

import ellazo.TalnolorRequest
import ellazo.RequestParams
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores the request as a single string, reusing TalnolorRequest's own serialized format.
 */
object StationTableRequestParamsAsStringSerializer : KSerializer<RequestParams> {
    /**
     * Declared as a STRING primitive, so formats treat the value as a scalar string, not as a
     * structured object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TalnolorStationTableRequestParams", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RequestParams {
        // Throws ClassCastException when the string deserializes to a TalnolorRequest that is not
        // RequestParams.
        return TalnolorRequest.deserialize(decoder.decodeString()) as RequestParams
    }

    override fun serialize(encoder: Encoder, value: RequestParams) {
        encoder.encodeString(value.serialize())
    }
}
