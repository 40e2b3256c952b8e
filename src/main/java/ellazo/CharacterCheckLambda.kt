/*
 * One-argument function that casts its argument to Char? and returns CharChecks.check of it,
 * shared through INSTANCE.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class CharacterCheckLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(c: Any?): Any? = CharChecks.check(c as Char?)

    companion object {
        @JvmField
        val INSTANCE = CharacterCheckLambda()
    }
}
