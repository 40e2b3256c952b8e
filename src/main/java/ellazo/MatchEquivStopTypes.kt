/*
 * Nine-constant enum whose toString returns its label, and allConstants lists the constants in
 * declaration order. Its serializer is built on first use by
 * MatchEquivalentStopTypesSerializerInit; in PUBLICATION mode, concurrent first calls may each run
 * it but all share one stored value.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy

enum class MatchEquivStopTypes(private val label: String) {
    B("B"),
    CONFIG("CONFIG"),
    F("F"),
    H("H"),
    S("S"),
    SF("SF"),
    SFV("SFV"),
    SV("SV"),
    V("V");

    override fun toString(): String = label

    companion object {
        private val lazySerializer: Lazy<Any?> = lazy(
            LazyThreadSafetyMode.PUBLICATION,
            MatchEquivalentStopTypesSerializerInit
        )

        fun allConstants(): Array<MatchEquivStopTypes> = arrayOf(B, CONFIG, F, H, S, SF, SFV, SV, V)

        fun getSerializerLazy(): Lazy<Any?> = lazySerializer

        fun serializer(): KSerializer<MatchEquivStopTypes> = lazySerializer.value as KSerializer<MatchEquivStopTypes>
    }
}
