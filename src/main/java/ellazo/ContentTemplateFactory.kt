/*
 * Builds map content for a location from its content style template. It produces a bookee-count
 * label for stations, and a template view bound to the location and wrapped in a MapItem for
 * bookee, station or POI templates.
 */
package ellazo

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.map.R
import de.talnolor.data.Location
import de.talnolor.data.LocationContentStyle
import de.talnolor.ui.view.ContentTemplateBookeeView
import de.talnolor.ui.view.ContentTemplatePoiView
import de.talnolor.ui.view.ContentTemplateStationView

class ContentTemplateFactory(
    activity: FragmentActivity,
    private val viewNavigation: Navigator
) : MapItemFactory {

    private val activity: ComponentActivity = activity

    /**
     * Returns null unless the template is STATION. The count is the number of child locations when
     * positive, else the CURRENTLY_AVAILABLE_BOOKEES property parsed as Int, else 0. For example,
     * no children and a property of "3" gives 3.
     */
    override fun formatName(location: Location): String? =
        location.contentStyle?.takeIf { it.template == LocationContentStyle.Template.STATION }?.let {
            activity.getString(
                R.string.haf_xbook_bookees_available,
                location.childLocations.size.takeIf { it > 0 }
                    ?: location.contentStyle?.properties?.get("CURRENTLY_AVAILABLE_BOOKEES")?.toInt()
                    ?: 0
            )
        }

    /**
     * Returns null for other templates or when bindLocation returns false, so only views that
     * bound successfully become MapItems.
     */
    override fun createContentView(location: Location): MapItem? {
        val componentProvider = AppServices.instance.createActivityHost(activity, viewNavigation)

        return when (location.contentStyle?.template) {
            LocationContentStyle.Template.BOOKEE -> ContentTemplateBookeeView(activity)
            LocationContentStyle.Template.STATION -> ContentTemplateStationView(activity)
            LocationContentStyle.Template.POI -> ContentTemplatePoiView(activity)
            else -> null
        }?.takeIf { view -> view.bindLocation(location, componentProvider) }?.let { view -> MapItem(view) }
    }
}
