package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider-specific part of a usage: its booking state properties and its price so far.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Descriptor")
data class Descriptor<T>(val properties: T? = null, @Serializable(with = UsagePriceDto.Serializer::class) val price: UsagePriceDto? = null)
