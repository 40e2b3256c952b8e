package ellazo

import de.talnolor.ui.view.perl.PerlView

/**
 * Forwards changes to the wrapped observer and then invalidates the [PerlView].
 */
class PerlViewObserver(
    @JvmField val consumer: dl4<Any?>,
    @JvmField val perlView: PerlView
) : dl4<Any?> {
    override fun onChanged(value: Any?) {
        consumer.onChanged(value)
        // After the consumer has updated, postInvalidate requests a redraw that may be issued from
        // any thread.
        perlView.postInvalidate()
    }
}
