/*
 * Writes a RequestParams2 as one plain string in kotlinx.serialization formats, using its own
 * serialize() text and reading it back through TalnolorRequest.deserialize.
 */
package de.talnolor.utils

import ellazo.TalnolorRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ellazo.RequestParams2

object ConnectionRequestParamsAsStringSerializer : KSerializer<RequestParams2> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RequestParams2", PrimitiveKind.STRING)

    /**
     * The cast fails if the string deserializes to some other TalnolorRequest type.
     */
    override fun deserialize(decoder: Decoder): RequestParams2 =
        TalnolorRequest.deserialize(decoder.decodeString()) as RequestParams2

    /**
     * The round trip holds only if TalnolorRequest.deserialize accepts the text that
     * value.serialize() produces, and encodeString matches the descriptor's STRING kind.
     */
    override fun serialize(encoder: Encoder, value: RequestParams2) = encoder.encodeString(value.serialize())
}
