/*
 * Three constants whose toString returns a label matching the constant's name, with a serializer
 * built lazily on first use.
 */
package ellazo

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class AffJnyStopMode(private val label: String) {
    ALL("ALL"),
    IMP("IMP"),
    OFF("OFF");

    override fun toString(): String {
        return label
    }

    companion object {
        fun serializer(): KSerializer<AffJnyStopMode> {
            return serializerLazy.value as KSerializer<AffJnyStopMode>
        }

        /**
         * PUBLICATION mode lets racing first calls each build the serializer, but every caller
         * gets the first value stored.
         */
        private val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIAffJnyStopMode",
                AffJnyStopMode.values(),
                arrayOf("ALL", "IMP", "OFF"),
                arrayOf(null, null, null)
            ) as KSerializer<Any>
        }
    }
}
