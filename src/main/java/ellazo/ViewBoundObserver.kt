package ellazo

import android.view.View
import androidx.lifecycle.Observer
import kotlin.Unit

/**
 * Hands each value to [setter] and redraws [view], whose drawing reads what the setter changed.
 */
class ViewBoundObserver<T>(private val setter: (T) -> Unit, private val view: View) : Observer<T> {
    override fun onChanged(value: T) {
        setter(value)
        view.invalidate()
    }
}
