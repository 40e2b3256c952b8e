/*
 * Collects static helpers for Java callers. One helper hands an uncaught coroutine exception to
 * each default product's onError and then to the current thread's uncaught exception handler.
 * Others build and shrink sets, complete a ResultCompletionSource from a Status, and prepare and
 * enable a MapBackedSet's backing before returning the set. The only shared state is the mutable
 * reportData field.
 */
package ellazo

import com.google.android.gms.common.api.Status
import de.talnolor.data.Journey
import kotlin.coroutines.CoroutineContext

object CoroutineHelpers {
    /**
     * Passes the exception to every registered handler, then to the current thread's
     * uncaught exception handler.
     */
    @JvmStatic
    fun handleUncaughtException(baseContext: CoroutineContext, throwable: Throwable) {
        for (product in DefaultProducts.defaults) {
            try {
                product.onError(baseContext, throwable)
            } catch (eOnError: Throwable) {
                // A failing handler is reported to the thread handler at once and the loop goes on
                // to the next product. A handler that rethrew the same throwable passes it on
                // unchanged; any other failure is wrapped, with the original added as suppressed.
                val toRethrow = if (eOnError == throwable) {
                    throwable
                } else {
                    RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        eOnError
                    ).also { it.addSuppressed(throwable) }
                }
                with(Thread.currentThread()) { uncaughtExceptionHandler.uncaughtException(this, toRethrow) }
            }
        }

        // Any failure while attaching the context is swallowed, so the final hand-off to the
        // thread handler below still runs.
        try {
            throwable.addSuppressed(DiagnosticContextException(baseContext))
        } catch (ex: Throwable) {
            // the context information is optional
        }

        with(Thread.currentThread()) { uncaughtExceptionHandler.uncaughtException(this, throwable) }
    }

    @JvmStatic
    fun setOfAll(vararg elements: Any?): Set<Any?> =
        linkedSetOf(*elements)

    @JvmStatic
    @JvmName("simplifySet")
    fun Set<Any?>.simplify(): Set<Any?> = when (size) {
        0 -> emptySet()
        1 -> setOfSingle(single())
        else -> this
    }

    @JvmStatic
    @JvmName("setOfSingle")
    fun setOfSingle(value: Any?): Set<Any?> =
        java.util.Collections.singleton(value)

    @JvmStatic
    @JvmName("setOfOrEmpty")
    fun setOfOrEmpty(vararg elements: Any?): Set<Any?> =
        if (elements.size > 0) elements.toSet() else emptySet()

    @JvmStatic
    fun setResultOrError(status: Status, result: Any?, completionSource: ResultCompletionSource) {
        when {
            // A status code of zero or below counts as success. Any positive code fails the task,
            // and the exception is the resolvable kind only when the status carries a resolution.
            status.statusCode <= 0 -> completionSource.setResult(result)
            else -> {
                val message = if (status.resolution == null) { StatusException(status) } else {
                    ResolvableStatusException(status)
                }
                completionSource.task.setException(message)
            }
        }
    }


    @JvmField
    var reportData: Journey? = null

    @JvmStatic
    fun configureBuilder(builder: MapBackedSet): MapBackedSet {

        // The builder is changed in place through its backing: prepare() runs before enabled is
        // set, and the same builder is returned.
        val explicitNulls = builder.backing
        explicitNulls.prepare()
        explicitNulls.enabled = true

        return builder
    }
}
