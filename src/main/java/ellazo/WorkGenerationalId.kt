/*
 * Pairs a work spec ID with a generation, and equality and hashing use both values.
 */
package ellazo

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
