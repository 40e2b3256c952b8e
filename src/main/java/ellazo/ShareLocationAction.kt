/*
 * Lists the four share-location actions and supplies a kotlinx.serialization serializer for them,
 * built once on first request and then shared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlin.Lazy

/**
 * Each constant is encoded as its own name under the serial name
 * "de.talnolor.hci.model.HCIShareLocationAction".
 */
enum class ShareLocationAction(private val value: String) {
    CON("CON"),
    MAP("MAP"),
    SRV("SRV"),
    STB("STB");

    /**
     * toString returns the wire value, which here equals the constant's name.
     */
    override fun toString(): String = value

    companion object {
        fun getSerializerLazy(): Lazy<KSerializer<Any>> = serializerLazy

        fun serializer() = getSerializerLazy().value as KSerializer<ShareLocationAction>

        /**
         * PUBLICATION mode lets concurrent first callers each build a serializer, but only one
         * result is kept for all later reads.
         */
        private val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            createAnnotatedEnumSerializer("de.talnolor.hci.model.HCIShareLocationAction", values(), arrayOf(
                "CON", "MAP", "SRV", "STB"), arrayOf(null, null, null, null), null
            ) as KSerializer<Any>
        }
    }
}
