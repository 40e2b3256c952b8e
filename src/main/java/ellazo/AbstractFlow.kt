/*
 * Two job helpers: a condition that passes (returns null) only while the job's state is still the
 * expected instance, and a suspend lambda that emits the handles of a job's child nodes.
 */
package ellazo

import kotlin.Unit

/**
 * Add condition that passes only while [job] is still in [expectedState].
 */
class ChildAttachOp(
    node: pv3?, val job: ya3, val expectedState: Any?
) : pv3.a(node) {

    override fun c(o: Any?): AppDependencies? {
        // The comparison is by identity, so a different state object fails even if it is equal.
        return if (job.j0() === expectedState) null else v83.conditionFalseMarker
    }

}

/**
 * Yields the child job handles of [job].
 */
class ChildrenCollector(val job: ya3) : suspend (CoroutineScope2) -> Unit {

    override suspend fun invoke(scope: CoroutineScope2) {
        when (val state = job.j0()) {
            is JobCancelHandler -> scope.emit(state.jobHandle)
            !is n63 -> return
            else -> {
                val list = state.state ?: return
                var node = list.next() as pv3
                val last = list
                // The walk starts at the node after the head and ends on reaching the head again;
                // nodes that are not JobCancelHandler are skipped.
                while (node != last) {
                    if (node is JobCancelHandler) {
                        scope.emit(node.jobHandle)
                    }
                    node = node.nextNode()
                }
            }
        }
    }

}
