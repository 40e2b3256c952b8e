package ellazo

import kotlin.jvm.internal.Lambda

/** Invokes [invokeAction] with the first argument only if the given usage state has ended. */
class ConditionalInvokeLambda(val invokeAction: (Any?) -> Any?) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // obj2 must be a UsageState; until usage has ended, returns null without invoking.
        return if ((obj2 as UsageState).isFinished) invokeAction(obj) else null
    }
}
