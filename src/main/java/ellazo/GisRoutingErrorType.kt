/*
 * Lists the two outcomes of a GIS routing request, each printing as its own label.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class GisRoutingErrorType(private val label: String) {
    NO_RESULT("NO_RESULT"),
    OK("OK");

    override fun toString() = label

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor("de.talnolor.hci.model.HCIGisRoutingErrorType", values(), arrayOf<String?>("NO_RESULT", "OK"), arrayOfNulls<Array<Annotation>>(2)) as KSerializer<Any>
        }

        fun getSerializerLazy(): Lazy<KSerializer<Any>> = serializerLazy

        @Suppress("UNCHECKED_CAST")
        fun serializer() = serializerLazy.value as KSerializer<GisRoutingErrorType>
    }
}
