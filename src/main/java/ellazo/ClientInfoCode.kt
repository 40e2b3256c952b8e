/*
 * Enum of client info codes whose text form is the code itself, with a kotlinx serializer built on
 * first use and shared through serializer().
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class ClientInfoCode(val value: String) {
    OK("OK"),
    VD("VD"),
    VH("VH");

    override fun toString(): String = value

    companion object {
        /**
         * PUBLICATION mode lets racing threads each build one, but every caller receives the first
         * stored instance.
         */
        val serializerLazy: Lazy<KSerializer<ClientInfoCode>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIClientInfoCode", entries.toTypedArray(),
                arrayOf("OK", "VD", "VH"),
                arrayOf<Array<Annotation>?>(null, null, null)
            )
        }

        fun serializer(): KSerializer<ClientInfoCode> = serializerLazy.value
    }
}
