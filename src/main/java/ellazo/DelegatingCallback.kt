/*
 * Adapts one untyped callback object to three listener interfaces by casting it, on each call, to
 * the type that method needs: a one-argument function for results, a JourneyDetailsScreen for stop
 * clicks and a StationBoardFragment for group selection. A mismatched type throws
 * ClassCastException.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.view.View
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.data.request.options.ui.OptionUiGroup
import haf.OptionsAdapterBase.GroupClickListener
import kotlin.Unit

@Suppress("UNCHECKED_CAST")
class DelegatingCallback(private val callback: Any) : ResultCallback2<Any>, GroupClickListener, JourneyDetailsAdapter.StopClickListener {
	/** Wrapped callback, as PermissionRationaleDialog reads it. */
	@JvmField val target: Any = callback

	override fun onSuccess(result: Any) {
		(callback as ((Any) -> Unit)).invoke(result)
	}

	override fun onStopClicked(stop: Stop) {
		callback as JourneyDetailsScreen
		if (!MainConfig.instance.getBoolean("JOURNEY_DETAIL_STOPS_NOT_CLICKABLE", false)) {
			if (stop != null) {
				var arrivalTime = stop.arrivalTime
				// Uses the stop's arrival time, or else its departure time, on the journey's
				// departure date, where -1 or less means absent. With neither time, the result is
				// null unless REQUEST_NOW_SETS_NOW_MODE is false, in which case it is a new
				// Timestamp. A missing journey, stop list or date also gives null.
				var time = if (arrivalTime > -1) {
					val baseDate = callback.journey?.allStops?.departureDate
					baseDate?.withTime(arrivalTime)
				} else {
					arrivalTime = stop.departureTime
					if (arrivalTime > -1) {
						val baseDate = callback.journey?.allStops?.departureDate
						baseDate?.withTime(arrivalTime)
					} else {
						if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) null else Timestamp()
					}
				}
				val arg = TripRequests.newInstanceForLocation(
					StationTableTabs(null, BoardType.INFO),
					stop.location,
					time
				)
				TalnolorNavigationProvider.getNavigator(callback).navigate(arg, 7)
			}
		}
	}

	override fun onGroupSelected(group: OptionUiGroup) {
		callback as StationBoardFragment
		val fragment = StationBoardFragment.Factory.newInstance(callback.scope, group, null)
		TalnolorNavigationProvider.getNavigator(callback).navigate(fragment, 7)
	}
}
