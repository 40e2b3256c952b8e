/*
 * Enumerates six shape type codes, and each code's serial name equals its constant name.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class HciShapeType(private val serialName: String) {
    B("B"),

    C("C"),

    H("H"),

    R("R"),

    RES("RES"),

    U("U");

    companion object {
        private val serializerLazy: Lazy<KSerializer<*>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The names are given in declaration order to match values(), and no entry carries
            // annotations.
            buildEnumDescriptor("de.talnolor.hci.model.HCIShapeType", values(), arrayOf("B", "C", "H", "R", "RES", "U"), arrayOfNulls(6))
        }

        fun serializer(): KSerializer<HciShapeType> = serializerLazy.value as KSerializer<HciShapeType>
    }

    /**
     * Returns the serial name, which matches name() for every constant here.
     */
    override fun toString(): String = serialName
}
