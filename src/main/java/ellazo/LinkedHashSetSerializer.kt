package ellazo

/**
 * Describes a [LinkedHashSet] by the descriptor of its elements.
 */
internal class LinkedHashSetSerializer(elementDesc: ao5) : fo3(elementDesc) {

    /**
     * Serial name reported for a LinkedHashSet descriptor.
     */
    override fun a(): String {
        return "kotlin.collections.LinkedHashSet"
    }
}
