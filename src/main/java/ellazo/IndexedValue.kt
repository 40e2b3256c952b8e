package ellazo

/**
 * Represents a value with the index of it.
 */
data class IndexedValue<out T>(val index: Int, val value: T)
