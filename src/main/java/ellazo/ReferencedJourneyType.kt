/*
 * Maps each referenced-journey constant to a serial string identical to its name, and builds the
 * enum's serializer lazily on first request.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

/**
 * Serializable type of a referenced journey.
 */
public enum class ReferencedJourneyType(val value: String) {
    DEFAULT("DEFAULT"),

    DEFAULT_R("DEFAULT_R"),

    HAT_ENTLASTUNG("HAT_ENTLASTUNG"),

    HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),

    HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),

    HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),

    HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),

    HAT_TRENNUNG("HAT_TRENNUNG"),

    HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),

    HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),

    IST_ENTLASTUNG("IST_ENTLASTUNG"),

    IST_ERSATZFAHRT("IST_ERSATZFAHRT"),

    IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),

    IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),

    IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),

    IST_TRENNUNG("IST_TRENNUNG"),

    IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),

    IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),

    UNDEF("UNDEF");

    /**
     * Returning the value makes string templates and logs show the same text the serializer uses.
     */
    override fun toString(): String = value

    public companion object {
        /**
         * The first call builds the serializer. PUBLICATION mode lets concurrent first calls each
         * run the builder, but all callers then get the one published instance.
         */
        public fun serializer(): KSerializer<ReferencedJourneyType> = serializerLazy.value

        /**
         * The 19 serial names and the 19 null entries line up by index with values(), so a new
         * constant must be added at the same position in all three.
         */
        private val serializerLazy: Lazy<KSerializer<ReferencedJourneyType>> = lazy(LazyThreadSafetyMode.PUBLICATION) { buildEnumDescriptor("de.talnolor.hci.model.HCIReferencedJourneyType", ReferencedJourneyType.values(), arrayOf("DEFAULT", "DEFAULT_R", "HAT_ENTLASTUNG", "HAT_ERSATZFAHRT", "HAT_FORTFUEHRUNG", "HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG", "HAT_FORTFUEHRUNG_VON_TRENNUNG", "HAT_TRENNUNG", "HAT_VERSTAERKERFAHRT", "HAT_ZUSAMMENFUEHRUNG", "IST_ENTLASTUNG", "IST_ERSATZFAHRT", "IST_FORTFUEHRUNG", "IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG", "IST_FORTFUEHRUNG_VON_TRENNUNG", "IST_TRENNUNG", "IST_VERSTAERKERFAHRT", "IST_ZUSAMMENFUEHRUNG", "UNDEF"), arrayOfNulls(19)) }
    }
}
