/*
 * Enum of four location modes whose toString gives the wire name, with one enum serializer built
 * lazily and shared through the companion.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class GisLocationMode(private val value: String) {
    ARR("ARR"),
    DEP("DEP"),
    UNDEF("UNDEF"),
    VIA("VIA");

    override fun toString(): String = value

    companion object {
        /**
         * PUBLICATION mode lets concurrent first calls each run the builder, but every caller gets
         * the first value that was stored.
         */
        private val cachedSerializer: Lazy<KSerializer<*>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIGisLocationMode",
                values(),
                arrayOf("ARR", "DEP", "UNDEF", "VIA"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
        }

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<GisLocationMode> =
            cachedSerializer.value as KSerializer<GisLocationMode>
    }

}
