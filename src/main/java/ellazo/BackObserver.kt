package ellazo

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

/** Lets back go to the previous onboarding page on every page but the first. */
class BackObserver(private val callback: OnBackPressedCallback) : Observer<Int> {
    override fun onChanged(value: Int) {
        callback.isEnabled = value > 0
    }
}
