package ellazo

import de.talnolor.ui.view.FavoriteAndDistanceView
import de.talnolor.ui.view.LocationView

/**
 * A location cell's listener on its favourite button: FavoriteAndDistanceView hands each change of
 * the favourite state on to [locationView].
 */
class LocationFavoriteListener(@JvmField val locationView: LocationView) : FavoriteAndDistanceView.FavoriteStatusListener
