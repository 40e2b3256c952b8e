package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.showToast

/** Shows the push center's event messages (a failed sync) as a toast while the screen is there. */
class ScreenEventObserver(private val screen: PushCenterMainScreen) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) {
        showToast(screen.context, value)
    }
}
