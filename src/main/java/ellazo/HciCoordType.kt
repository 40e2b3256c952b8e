/*
 * Lists coordinate types together with the text each has when printed or serialized, and builds
 * the serializer once, on first use, then reuses it.
 */
package ellazo

import kotlinx.serialization.KSerializer

enum class HciCoordType(
    private val value: String
) {
    FLAT("FLAT"),
    HAFASGEO("HAFASGEO"),
    PLANAR("PLANAR"),
    WGS_84("WGS84");

    override fun toString(): String {
        return value
    }

    companion object {
        private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Names are matched to values() by position, so WGS_84 is written as "WGS84"; no entry
            // carries annotations.
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCICoordType",
                values(),
                arrayOf("FLAT", "HAFASGEO", "PLANAR", "WGS84"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
        }


        fun serializer(): KSerializer<HciCoordType> = cachedSerializer.value
    }
}
