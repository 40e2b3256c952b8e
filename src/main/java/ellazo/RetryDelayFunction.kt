package ellazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.delay
import kotlin.Unit

internal class RetryDelayFunction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, LiveJourneyManager::class.java, "delay", "delay(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function1<Continuation<Unit>, Any?> {
    override fun invoke(p1: Continuation<Unit>): Any? {
        val iv = receiver as LiveJourneyManager
        val zoomLevel = iv.mapViewModel.zoomLevel.value?.toInt()
        // Waits longer at low zoom levels and with many markers.
        val ov: Long = if (zoomLevel != null && zoomLevel < 12) {
            ((11 - zoomLevel.coerceAtMost(11)) * 250 + 1000).toLong()
        } else 34L
        val markerCount = iv.markersByKey.size.toDouble()
        val av = (-iv.markersByKey.size * 0.02f + 1.6) * markerCount
        val minDelay = ov.toDouble()
        // The delay never drops below the zoom-based minimum; 20 markers give 24, so 1250 wins at
        // zoom 10.
        val delayMillis = (if (av < minDelay) minDelay else av).toLong()
        val result = (suspend { delay(delayMillis) }).startCoroutineUninterceptedOrReturn(p1)
        // Unit means the delay finished without suspending; otherwise the suspension marker goes
        // back to the caller.
        return if (result !== COROUTINE_SUSPENDED) Unit else result
    }
}
