/*
 * Supplies the header data for a station board. It holds flags and two optional message items that
 * are set from outside. When a config switch is on, it also provides a location icon that follows
 * the smart location.
 */
package ellazo

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocation

public class StationBoardAdapter(context: Application, location: Location) : StopLocationMarker(context, location) {

    @JvmField var showIcon: Boolean = false
    /** Whether the board shows its entries (any tab but the station's info). */
    @JvmField var showEntries: Boolean = true
    @JvmField var primaryItem: NavigationMessageAdapter<*>? = null
    @JvmField var secondaryItem: NavigationMessageAdapter<*>? = null

    override fun getLocationIcon(): LiveData<Drawable?> {
        // When STATION_TABLE_HEADER_SHOW_LOCATION_ICON is unset or false, the icon LiveData holds
        // null from the start.
        return if (MainConfig.getInstance().getBoolean("STATION_TABLE_HEADER_SHOW_LOCATION_ICON", false)) {
            smartLocation.mapLiveData { smartLocation: SmartLocation ->
                val iconReference = smartLocation.getIcon(context)
                // Gives null when the smart location has no icon.
                iconReference?.loadDrawable(context)
            }
        } else {
            InitialValueLiveData<Drawable?>(null)
        }
    }

    override fun getPrimaryItem(): NavigationMessageAdapter<*>? {
        return primaryItem
    }

    override fun getSecondaryItem(): NavigationMessageAdapter<*>? {
        return secondaryItem
    }

    override fun isShowIcon(): Boolean {
        return showIcon
    }
}
