/*
 * On click, asks the station view's factory for an action built from the location's external
 * content and opens it; nothing happens when no action results.
 */
package ellazo

import android.view.View
import de.talnolor.data.Location
import de.talnolor.ui.view.ContentTemplateStationView.StationLocationAdapter

public class LocationClickListener(
    private val stationView: StationLocationAdapter,
    private val location: Location
) : View.OnClickListener {
    override fun onClick(v: View?) {
        stationView.externalLinkFactory.createAction(location.extCont, null)?.openLink()
    }
}
