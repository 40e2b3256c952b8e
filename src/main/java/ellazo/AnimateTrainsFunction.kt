package ellazo

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference bound to a LiveJourneyManager; invoking it runs animateTrains with the given
 * continuation.
 */
class AnimateTrainsFunction(boundReceiver: Any): FunctionReferenceImpl(1, boundReceiver, LiveJourneyManager::class.java, "animateTrains", "animateTrains(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function1<Continuation<*>, Any?> {
	override fun invoke(p1: Continuation<*>): Any? {
		return (receiver as LiveJourneyManager).animateTrains(p1)
	}
}
