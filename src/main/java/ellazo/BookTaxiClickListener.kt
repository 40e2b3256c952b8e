package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

/** The map content's taxi button: the screen opens the taxi booking from the current position. */
class BookTaxiClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        triggerEvent(model.bookTaxiRequest)
    }
}
