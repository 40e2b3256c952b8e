/*
 * Function reference that casts its single argument to Float? and passes it, with the bound
 * overlay receiver, to CircleOverlay.updateVisibleCircles, then returns Unit.
 */
package ellazo

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Unit

class VisibleCirclesReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, CircleOverlay::class.java, "updateVisibleCircles", "updateVisibleCircles(Ljava/lang/Float;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        CircleOverlay.updateVisibleCircles(receiver as CircleOverlay, p1 as Float?)
        return Unit
    }
}
