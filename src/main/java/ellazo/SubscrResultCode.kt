/*
 * Enum of subscription result codes whose toString returns the wire name, with a kotlinx
 * serializer built once on first use.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * HCI subscription result codes.
 */
enum class SubscrResultCode(val hciName: String) {
    ERROR("ERROR"),
    INCOMP("INCOMP"),
    OK("OK");

    override fun toString(): String {
        return hciName
    }

    companion object {
        /**
         * PUBLICATION mode may let several threads build the descriptor at once, but only the
         * first finished value is kept and returned from then on.
         */
        val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
                    buildEnumDescriptor("de.talnolor.hci.model.HCISubscrResultCode", values(), arrayOf("ERROR", "INCOMP", "OK"), arrayOfNulls<Array<Annotation>>(3))
                }

        fun serializer(): KSerializer<SubscrResultCode> {
            return lazySerializer.value as KSerializer<SubscrResultCode>
        }
    }
}
