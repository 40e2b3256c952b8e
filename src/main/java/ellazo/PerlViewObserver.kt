package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.view.perl.PerlView

/**
 * Forwards changes to the wrapped observer and then invalidates the [PerlView].
 */
class PerlViewObserver(
    @JvmField val consumer: Observer<Any?>,
    @JvmField val perlView: PerlView
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        consumer.onChanged(value)
        // After the consumer has updated, postInvalidate requests a redraw that may be issued from
        // any thread.
        perlView.postInvalidate()
    }
}
