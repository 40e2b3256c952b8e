/*
 * Two constants whose toString returns a label matching the constant's name, with a serializer
 * built lazily on first use.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class TariffTravellerProfileDisabledType(private val label: String) {
    NH("NH"),
    WH("WH");

    override fun toString(): String {
        return label
    }

    companion object {
        fun serializer(): KSerializer<TariffTravellerProfileDisabledType> {
            return serializerLazy.value as KSerializer<TariffTravellerProfileDisabledType>
        }

        /**
         * The name array follows values() order, so each constant is written as its own name;
         * racing first calls may each build a serializer, but the first one stored is kept.
         */
        private val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCITariffTravellerProfileDisabledType",
                TariffTravellerProfileDisabledType.values(),
                arrayOf("NH", "WH"),
                arrayOf(null, null)
            ) as KSerializer<Any>
        }
    }
}
