/*
 * Lists the public-transport search modes; each is serialized under its own text, which toString
 * also returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

enum class PtSearchMode(private val value: String) {
    FRST("FRST"),
    LAST("LAST"),
    OFF("OFF"),
    STD("STD");

    override fun toString(): String = value

    @OptIn(InternalSerializationApi::class)
    companion object {
        /**
         * Builds the enum serializer once, on first use, under the serial name below. PUBLICATION
         * mode lets concurrent first calls each build one but keeps only the first stored, and the
         * null array gives the entries no annotations.
         */
        val serializerLazy: Lazy<*> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            createMarkedEnumSerializer(
                "de.talnolor.hci.model.HCIPTSearchMode",
                values(),
                arrayOf("FRST", "LAST", "OFF", "STD"),
                arrayOfNulls(4)
            )
        }

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<PtSearchMode> {
            return serializerLazy.value as KSerializer<PtSearchMode>
        }
    }
}
