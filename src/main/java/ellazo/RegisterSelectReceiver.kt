/*
 * Function reference to dl's registerSelectForReceive: it registers select p2 on channel p1,
 * ignoring p3, and loops until it gives the select gl.l, registers it through jy6 on gl.m, or
 * gives it a result, then returns Unit.
 */
package ellazo

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Unit

class RegisterSelectReceiver : FunctionReferenceImpl(3, dl::class.java, "registerSelectForReceive",
        "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0),
        Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val channel = p1 as dl<Any?>
        val select = p2 as tm5<*>
        var segment = dl.l.get(channel) as xr<Any?>
        while (true) {
            if (channel.A()) {
                select.d(gl.l)
            } else {
                // Each pass, retries included, claims the next receiver index through dl.h.
                val receiverIndex = dl.h.getAndIncrement(channel)
                val segmentSize = gl.b.toLong()
                // The index splits into a segment id and a cell within it; with a segment size of
                // 4, index 10 gives segment 2, cell 2.
                val id = receiverIndex / segmentSize
                val index = (receiverIndex % segmentSize).toInt()
                // Move to the segment that holds the claimed cell
                if (segment.f != id) {
                    // A null from channel.m restarts the loop with a new index while keeping the
                    // old segment.
                    segment = channel.m(id, segment) ?: continue
                }
                val result = channel.K(segment, index, receiverIndex, select)
                if (result === gl.m) {
                    (select as? jy6)?.a(segment, index)
                } else {
                    // On gl.o the cell is given up and the loop retries; segment.a() runs first
                    // only when the index is below channel.w().
                    if (result === gl.o) {
                        if (receiverIndex < channel.w()) {
                            segment.a()
                        }
                        continue
                    }
                    if (result === gl.n) {
                        throw IllegalStateException("unexpected")
                    }
                    segment.a()
                    select.d(result)
                }
            }
            return Unit
        }
    }

    companion object {
        @JvmField
        val INSTANCE = RegisterSelectReceiver()
    }
}
