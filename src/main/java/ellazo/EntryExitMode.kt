/*
 * Two-value enum whose toString returns its label. Its serializer is built on first use by
 * EntryExitModeSerializerInit; in PUBLICATION mode, concurrent first calls may each run it but all
 * see one value.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy

enum class EntryExitMode(private val label: String) {
    INOUT("INOUT"),
    NONE("NONE");

    override fun toString(): String = label

    companion object {
        private val lazySerializer: Lazy<Any?> = lazy(
            LazyThreadSafetyMode.PUBLICATION,
            EntryExitModeSerializerInit
        )

        fun allConstants(): Array<EntryExitMode> = arrayOf(INOUT, NONE)

        fun getSerializerLazy(): Lazy<Any?> = lazySerializer

        fun serializer(): KSerializer<EntryExitMode> = lazySerializer.value as KSerializer<EntryExitMode>
    }
}
