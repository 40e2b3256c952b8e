package ellazo

import android.view.View
import androidx.lifecycle.Observer

/**
 * Kind 0: whether the station board request's options description shows
 * ([StationTableViewModel.options]).
 */
class ObserverFunction(private val kind: Int, private val target: Any) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            0 -> (target as StationTableFragment).optionDescription?.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
