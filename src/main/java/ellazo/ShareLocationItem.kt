package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp

/**
 * Gives the flyout of the own position or of a picked coordinate a share button, which opens
 * [ShareLocationDialog] for that location at the present time. Other locations get no content here,
 * so the next factories (the content templates) decide.
 */
class ShareLocationItem(private val context: Context) : MapItemFactory {

    override fun createContentView(location: Location): MapItem? {
        if (location.type != Location.TYP_CURRENT_POS && location.type != Location.TYP_COORDINATE) {
            return null
        }
        val view = LayoutInflater.from(context).inflate(R.layout.haf_map_item_share_location, null)
        view.findViewById<View>(R.id.button_share).setOnClickListener {
            ShareLocationDialog(context, location, Timestamp()).show()
        }
        return MapItem(view)
    }

    /** The flyout keeps the location's own label. */
    override fun formatName(location: Location): String? = null
}
