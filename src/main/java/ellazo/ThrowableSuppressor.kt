/*
 * Looks up Throwable.addSuppressed once, by reflection, in a holder object. When the method is
 * found, addSuppressedSafely invokes it to attach a suppressed exception; when it is not found,
 * the call does nothing. The class also supplies a FallbackThreadLocalRandom as its Random source.
 */
package ellazo

import kotlin.random.FallbackThreadLocalRandom
import java.util.Random
import java.lang.reflect.Method

open class ThrowableSuppressor {

    open fun addSuppressedSafely(cause: Throwable, suppressed: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.let { method ->
            method.invoke(cause, suppressed)
        }
    }

    open fun createRecorder(): Random = FallbackThreadLocalRandom()

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                // Only the addSuppressed overload taking exactly one Throwable parameter matches.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
