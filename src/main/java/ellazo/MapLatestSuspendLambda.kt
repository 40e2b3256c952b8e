/*
 * Runs one mapLatest step as a resumable state machine. invoke creates a fresh instance for each
 * upstream value, stores the collector and the value in it, and starts invokeSuspend. label
 * records how far the step got, so a resume after a suspension continues either with the
 * transform's result (1) or after the emit (2).
 */
package ellazo

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

// Continuation of a mapLatest step: maps the upstream value with the transform, then emits the result.
@DebugMetadata(
    c = "kotlinx.coroutines.flow.FlowKt__MergeKt\$mapLatest\$1",
    f = "Merge.kt",
    l = [217, 217],
    m = "invokeSuspend")
class MapLatestSuspendLambda(
    transform: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<in MapLatestSuspendLambda>?
) : SuspendLambda(3, completion as Continuation<Any?>?), Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 before the transform runs, 1 while waiting on the transform, 2 while waiting on emit; any
     * other value fails as a resume before invoke.
     */
    @JvmField
    var label: Int = 0
    @JvmField
    var `$flowCollector`: FlowCollector<Any?>? = null
    @JvmField
    var `L$0`: Any? = null
    @JvmField
    val `$transform`: Function2<Any?, Continuation<Any?>, Any?> = transform

    /**
     * The receiving instance only holds the transform, and each call gets its own copy, so
     * concurrent steps do not share label or fields.
     */
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
        val flowCollector = collector as FlowCollector<Any?>?
        val completion = continuation as Continuation<Any?>?
        val mapLatestTransform = MapLatestSuspendLambda(`$transform`, completion)
        mapLatestTransform.`$flowCollector` = flowCollector
        mapLatestTransform.`L$0` = value
        return mapLatestTransform.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val collector: FlowCollector<Any?>?
        when (this.label) {
            0 -> {
                // A failed start result is rethrown here, before the transform runs.
                ResultKt.throwOnFailure(current)
                collector = `$flowCollector`
                val input = `L$0`
                `$flowCollector` = collector
                this.label = 1
                // If the transform suspends, this instance is resumed later with the transform's
                // result and re-enters at label 1.
                current = `$transform`.invoke(input, this)
                if (current === coroutineSuspended) return coroutineSuspended
            }
            1 -> {
                collector = `$flowCollector`
                ResultKt.throwOnFailure(current)
            }
            2 -> {
                ResultKt.throwOnFailure(current)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Clearing the field leaves the local collector as the only reference to it once the step
        // moves to label 2.
        `$flowCollector` = null
        this.label = 2
        // Either suspends until emit finishes, so a resume lands at label 2, or completes the step
        // at once.
        if (collector!!.emit(current, this) === coroutineSuspended) return coroutineSuspended
        return Unit
    }
}
