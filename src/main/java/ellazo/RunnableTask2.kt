package ellazo

import kotlin.jvm.internal.Ref

class RunnableTask2(
    name: String,
    val owner: RouteOwner,
    val resultRef: Ref.ObjectRef<ResultHolder>
) : BaseTask(name, true) {

    /**
     * Returning -1 appears to mean the task is not rescheduled after this run.
     */
    override fun runOnce(): Long {
        // Hands the current result to the owner's listener
        owner.listener.onResult(owner, resultRef.element)
        return -1L
    }
}
