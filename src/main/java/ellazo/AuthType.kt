/*
 * Maps a fixed set of auth type codes to enum constants and serializes each constant by its code.
 * fromValue parses a code, and AuthTypeSerializer hands its work to one enum serializer that the
 * companion builds lazily.
 */
package ellazo

import kotlin.Lazy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AuthTypeSerializer::class)
enum class AuthType(val value: String) {
    AID("AID"),
    CIP("CIP"),
    HASH("HASH"),
    OFF("OFF"),
    USER("USER");

    override fun toString(): String = value

    companion object {
        /**
         * Searches the entries in order for an exact, case-sensitive match, and throws on an
         * unknown code instead of returning null.
         */
        fun fromValue(value: String): AuthType = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")

        val serializerLazy: Lazy<KSerializer<AuthType>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIAuthType", entries.toTypedArray(),
                arrayOf("AID", "CIP", "HASH", "OFF", "USER"),
                arrayOf<Array<Annotation>?>(null, null, null, null, null)
            )
        }

    }
}

/**
 * Reading the delegate when this object initializes forces the lazy serializer in the companion.
 */
object AuthTypeSerializer : KSerializer<AuthType> by AuthType.serializerLazy.value
