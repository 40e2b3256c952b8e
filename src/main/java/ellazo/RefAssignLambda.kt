/*
 * Callback that stores each received value in ref; a value that is not a ResultItem, or null,
 * fails the cast.
 */
package ellazo

import kotlin.jvm.internal.Ref
import kotlin.Unit

class RefAssignLambda(private val ref: Ref.ObjectRef<ResultItem>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        ref.element = value as ResultItem
    }
}
