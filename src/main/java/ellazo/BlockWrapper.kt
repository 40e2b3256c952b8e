/*
 * Wraps a suspending function with a BlockScope receiver, taking T and returning R.
 */
package ellazo

class BlockWrapper<T, R>(
    val block: suspend BlockScope<T, R>.(T) -> R
)
