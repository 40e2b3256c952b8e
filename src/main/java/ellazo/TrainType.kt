/*
 * Enum of train codes serialized by their code strings under a serial name that differs from the
 * class name. The serializer is built lazily, once, and returned by serializer().
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

enum class TrainType(val value: String) {
    G("G"),
    I("I"),
    N("N"),
    T("T");

    override fun toString(): String = value

    companion object {
        val serializerLazy: Lazy<KSerializer<TrainType>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCITrainCompositionPriority", entries.toTypedArray(),
                arrayOf("G", "I", "N", "T"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
        }

        fun serializer(): KSerializer<TrainType> = serializerLazy.value
    }
}
