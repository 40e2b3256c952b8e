/*
 * Function reference to dl's processResultSelectReceiveCatching: it reads the channel from p1 and
 * the select result from p3, ignores p2, and always returns the result wrapped in vr.
 */
package ellazo

import kotlin.jvm.internal.FunctionReferenceImpl

class ProcessSelectReceiveCatching : FunctionReferenceImpl(3, dl::class.java, "processResultSelectReceiveCatching",
        "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0),
        Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val channel = p1 as dl<*>
        var selectResult = p3
        // A closed channel is reported as a closed result carrying its close cause
        if (selectResult === gl.l) {
            selectResult = vr.a(channel.q())
        }
        return vr<Any?>(selectResult)
    }

    /**
     * One shared instance is enough, since the class keeps no state.
     */
    companion object {
        @JvmField
        val INSTANCE = ProcessSelectReceiveCatching()
    }
}
