/*
 * Writes a new value into a MappedLiveData on the first call, even if the value is equal or null,
 * and afterwards only when it differs from the current value.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.Unit

class ValueChangeSetter(
    @JvmField val state: MappedLiveData<Any?>,
    @JvmField val firstFlag: Ref.BooleanRef,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(newValue: Any?) {
        val oldValue = state.value
        if (firstFlag.element
            || oldValue == null && newValue != null
            || oldValue != null && oldValue != newValue
        ) {
            firstFlag.element = false
            state.value = newValue
        }
    }
}
