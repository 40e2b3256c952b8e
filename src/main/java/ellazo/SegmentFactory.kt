/*
 * Function reference object that creates a new semaphore segment from an id and its previous
 * segment, passing zero as the third argument.
 */
package ellazo

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the semaphore segment factory.
 */
internal object SegmentFactory : FunctionReferenceImpl(
    2, an5::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, bn5?) -> bn5 {
    override fun invoke(id: Long, prev: bn5?): bn5 {
        an5.a
        return bn5(id, prev, 0)
    }
}
