/*
 * Lists the two error subject types with their text form, and builds their serializer lazily on
 * first use so later calls get the same instance.
 */
package ellazo

import kotlinx.serialization.KSerializer

enum class HciErrorSubjectType(
    val value: String
) {
    OPERATOR("OPERATOR"),
    PUIC("PUIC");

    override fun toString(): String {
        return value
    }

    companion object {
        private val cachedSerializer =
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // The name array must follow the declaration order of values(), because each name
                // is paired with the entry at the same position.
                buildEnumDescriptor(
                    "de.talnolor.hci.model.HCIErrorSubjectType",
                    values(),
                    arrayOf("OPERATOR", "PUIC"),
                    arrayOf<Array<Annotation>?>(null, null)
                )
            }

        fun serializer(): KSerializer<HciErrorSubjectType> = cachedSerializer.value
    }
}
