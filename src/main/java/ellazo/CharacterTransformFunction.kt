/*
 * Function object that casts its argument to Char and returns tb0.b of it.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object CharacterTransformFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return tb0.b(p1 as Char)
    }
}
