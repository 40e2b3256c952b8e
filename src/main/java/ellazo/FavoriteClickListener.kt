package ellazo

import android.view.View
import android.widget.ImageButton
import de.talnolor.ui.history.view.HistoryItemView

/**
 * A history row's favourite button: the row flips the favourite flag of its item.
 */
class FavoriteClickListener(private val view: HistoryItemView<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        view.bindFavoriteButton(v as ImageButton)
    }
}
