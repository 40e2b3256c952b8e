package ellazo

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.data.Journey

/**
 * Shows the observed journey's name (its product's) in [textView]; [kind] 1 is the journey's
 * name, the only kind the screens ask for.
 */
class TextObserver(private val kind: Int, private val textView: TextView) : Observer<Journey?> {
    override fun onChanged(value: Journey?) {
        textView.text = value?.product?.name
    }
}
