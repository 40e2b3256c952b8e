package ellazo

import android.view.View
import de.talnolor.maps.view.DefaultMapContent

/**
 * The map content's location search button: opens the location search of the content's request
 * binding, whose result comes back to the content's DefaultMapContentInputHandler.
 */
class LocationSearchClickListener(private val content: DefaultMapContent) : View.OnClickListener {
    override fun onClick(view: View) {
        content.mapContentInput?.showDialog(ScreenOptions(), null, 0)
    }
}
