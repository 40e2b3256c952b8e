package ellazo

import androidx.lifecycle.Observer

/**
 * Observes a source for transformLiveData: each value that the source sends is passed through the
 * transformation, whose result becomes the target's value.
 */
class TransformingObserver(
    private val target: MappedLiveData<Any?>,
    private val transform: (Any?) -> Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        target.value = transform(value)
    }
}
