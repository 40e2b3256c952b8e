/*
 * Enum whose display names match the constant names and are returned by toString. Its serializer
 * is built lazily under the serial name de.talnolor.hci.model.HCIGuiElementState. In PUBLICATION
 * mode, concurrent first calls may each build one, and the first value stored is kept.
 */
package ellazo

import kotlinx.serialization.KSerializer

public enum class HciGuiElementState(
    public val displayName: String,
) {
    A(displayName = "A"),
    H(displayName = "H"),
    I(displayName = "I");

    override fun toString(): String = displayName

    public companion object {
        private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIGuiElementState",
                HciGuiElementState.values(),
                arrayOf("A", "H", "I"),
                arrayOf<Array<Annotation>?>(null, null, null)
            )
        }

        public fun serializer(): KSerializer<HciGuiElementState> = cachedSerializer.value as KSerializer<HciGuiElementState>
    }
}
