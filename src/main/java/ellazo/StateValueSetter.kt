/*
 * Callable that writes to the LiveData only when the new text differs from its current value.
 */
package ellazo

import androidx.lifecycle.MutableLiveData
import kotlin.Unit

class StateValueSetter(private val stateValue: MutableLiveData<String>) : (String?) -> Unit {
    override fun invoke(string: String?) {
        if (string != stateValue.value) {
            // A null argument is stored as the text "null".
            stateValue.value = string.toString()
        }
    }
}
