package ellazo

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Arity is passed in by the subclass, and a null completion marks an unbound lambda rather than a
 * running coroutine.
 */
abstract class CoroutineLambda(override val arity: Int, completion: CoroutineContinuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {
    override fun toString(): String {
        // Without a completion this is only the lambda's definition, so show its signature
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }
}
