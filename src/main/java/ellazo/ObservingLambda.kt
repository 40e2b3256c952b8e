/*
 * Callback that writes transform's result for each value it receives into target's value.
 */
package ellazo

import kotlin.Unit

class ObservingLambda(private val target: MappedLiveData<Any?>, private val transform: Function1<Any?, Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        target.value = transform.invoke(value)
    }
}
