/*
 * Six vehicle-load levels whose labels serve both as toString output and as serial names, with a
 * serializer built on first request and reused afterwards.
 */
package ellazo

import kotlinx.serialization.KSerializer

public enum class EcoVehicleLoad(public val label: String) 
{
    _1("1"), 
    _2("2"), 
    _3("3"), 
    _4("4"), 
    _5("5"), 
    AVG("avg");

    override fun toString(): String {
        return label
    }

    public companion object {

        // Created on first use; concurrent first calls may each build one, only one is kept.
        private val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The name arrays line up by position with values(): _1 gets "1", and so on through
            // AVG, which gets "avg". No constant carries annotations.
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIEcoVehicleLoad",
                values(),
                arrayOf("1", "2", "3", "4", "5", "avg"),
                arrayOf<Array<Annotation>?>(null, null, null, null, null, null)
            )
        }

        public fun serializer(): KSerializer<EcoVehicleLoad> {
            return serializerLazy.value as KSerializer<EcoVehicleLoad>
        }
    }
}
