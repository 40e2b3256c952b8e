package ellazo

/**
 * Something that can go back to its initial state.
 */
interface Resettable {
    fun reset()
}
