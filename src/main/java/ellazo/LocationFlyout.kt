/*
 * Presents a Location as an always-visible board item, with a header view built from the
 * "LocationFlyoutHeader" message container and a header text that combines the title with a
 * subtitle. The icon follows smartLocation and falls back to a map drawable from
 * LocationResourceProvider. Read-only status, deletability, direction visibility and map
 * selectability come from the subclass type, a config flag and the start item.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.multiMapLiveData

open class LocationFlyout(
    context: Context,
    location: Location
) : BoardItem(context, location) {

    /**
     * Starts as null, so the header shows the title until a subtitle is set.
     */
    private val subtitle = ValueLiveData<CharSequence?>(null)

    private val headerText = multiMapLiveData(
        titleText,
        subtitle,
        MultiMapCombiner
    ) // combine title LiveData and subtitle field, a set subtitle wins

    private val headerView = NavigationMessageAdapter(
        context,
        MessageContainerProvider.getInstance(context).getContainer(
            "LocationFlyoutHeader"
        ), location
    )

    /**
     * For example, ("A", null) yields "A" and ("A", "B") yields "B".
     */
    object MultiMapCombiner : Function2<CharSequence?, CharSequence?, CharSequence?> {
        override fun invoke(p1: CharSequence?, p2: CharSequence?) = p2 ?: p1
    }

    final override fun getIconLiveData() = mapLiveData(smartLocation) { location ->
        (
                location.getIcon(context) // read the location's icon
                    ?.loadDrawable(context) // try to load it
                ?: LocationResourceProvider(context, location.location).mapDrawable
                ) // if there is no icon or loading failed, use fallback icon
    }

    final override fun getHeaderView() = headerView
    final override fun getHeaderText() = headerText

    /**
     * Read-only and deletable are always opposite, both decided by whether this is a
     * ReadOnlyLocationFlyout.
     */
    open override fun isReadOnly() = this is ReadOnlyLocationFlyout
    open override fun isAlwaysVisible() = true
    open override fun isDeletable() = this !is ReadOnlyLocationFlyout
    /**
     * Hidden unless LOCATION_DIRECTION_SHOW is true (absent counts as false), with both a
     * reference point and a start geo point present.
     */
    final override fun isDirectionHidden() =
        !MainConfig.instance.getBoolean(
            "LOCATION_DIRECTION_SHOW",
            false
        ) || referencePoint == null || startItem.geoPoint == null

    final override fun isSelectableOnMap() = super.isSelectableOnMap() &&
            !startItem.isToRefine &&
            startItem.isMapSelectable()

    final override fun isStationWithProducts() = startItem.type == 1 &&
            startItem.products.isNotEmpty()

    final override fun hasNoStationProducts() = !isStationWithProducts()

}
