package ellazo

/**
 * Singleton whose invocation always returns the same shared value, so every caller receives one
 * instance.
 */
object CreationExtrasProvider : ff1 {
    override fun invoke(): Any = hd0.a.b
}
