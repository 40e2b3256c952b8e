package de.talnolor.utils

import ellazo.TalnolorConnectionRequestParams
import ellazo.TalnolorRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectionRequestParamsAsStringSerializer : KSerializer<TalnolorConnectionRequestParams> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TalnolorConnectionRequestParams", PrimitiveKind.STRING)

    /**
     * The cast fails if the string deserializes to some other TalnolorRequest type.
     */
    override fun deserialize(decoder: Decoder): TalnolorConnectionRequestParams =
        TalnolorRequest.deserialize(decoder.decodeString()) as TalnolorConnectionRequestParams

    /**
     * The params are stored as one string produced by their own serialize(), nested inside the
     * surrounding format.
     */
    override fun serialize(encoder: Encoder, value: TalnolorConnectionRequestParams) = encoder.encodeString(value.serialize())
}
