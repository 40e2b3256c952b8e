/*
 * Enumerates transport modes whose string code serves as both the toString() output and the serial
 * name, and provides a serializer built lazily on first use.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

/**
 * Verkehrsmittel.
 */
enum class TransportMode(internal val code: String) {
    BIKE("BIKE"),
    CAR("CAR"),
    UNDEF("UNDEF"),
    WALK("WALK");

    override fun toString(): String {
        return code
    }

    companion object {
        /**
         * PUBLICATION mode lets concurrent first calls each run the initializer, but all callers
         * then see the same single stored value.
         */
        private val cachedSerializer: Lazy<KSerializer<TransportMode>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCITransportMode",
                values(),
                arrayOf("BIKE", "CAR", "UNDEF", "WALK"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
        }

        fun serializer(): KSerializer<TransportMode> {
            return cachedSerializer.value
        }
    }

}
