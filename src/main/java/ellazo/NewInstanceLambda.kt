/*
 * Factory function that returns a new Holder instance on each call.
 */
package ellazo

class NewInstanceLambda : Function0<Any?> {
    override fun invoke(): Any? = Holder<Any?>()
}
