/*
 * Names three him filter modes, each with a label that serves as both its toString and its serial
 * name. The serializer is an enum descriptor built lazily under PUBLICATION mode, pairing each
 * constant with its label in declaration order.
 */
package ellazo

import kotlinx.serialization.KSerializer

enum class HimFilterMode(val label: String) {
    BIT("BIT"),
    EXC("EXC"),
    INC("INC"),
    ;

    override fun toString() = label

    companion object {
        private val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIHimFilterMode",
                values(),
                arrayOf<String?>(BIT.label, EXC.label, INC.label),
                arrayOfNulls<Array<Annotation>>(3)
            )
        }

        fun serializer(): KSerializer<HimFilterMode> = lazySerializer.value

        fun allValues() = arrayOf(BIT, EXC, INC)
    }
}
