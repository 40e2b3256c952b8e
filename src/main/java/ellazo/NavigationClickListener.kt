/*
 * One click listener serves four screens: the action code given at construction picks the
 * behaviour, and target is cast to the type that code expects, so a mismatched pair fails at the
 * cast. Codes 0 and 2 delegate straight to the target, opening directions or firing the map view
 * model's click event. Code 1 and every other code build ScreenOptions for a ViaInputFragment,
 * attach them as its arguments, and push that search screen through the target's navigator.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.view.View
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsFragment
import de.talnolor.android.R
import de.talnolor.map.viewmodel.triggerEvent
import de.talnolor.map.viewmodel.MapViewModel

class NavigationClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as PoiDetailsFragment).openDirections()
            1 -> {
                val screen = target as StationTableFragment
                val searchScreen = ViaInputFragment()
                val options = ScreenOptions()
                // Single-selection mode is the inverse of the multi-station flag, and the hint
                // below switches on the same flag.
                options.setSingleMode(!MainConfig.instance.isMultiStationTableEnabled())
                options.hint = screen.getString(
                    if (MainConfig.instance.isMultiStationTableEnabled()) R.string.haf_hint_station_multi_departure
                    else R.string.haf_hint_station
                )
                val start = (screen.stationSource.getRequestVO() as RequestParams).start
                // The search text is prefilled with the current start's name, unless there is no
                // start or its type is 98; in both cases the field starts empty.
                options.initialText = if (start != null && start.type != 98) start.name else null

                // The options go into the search fragment's arguments before it is pushed. The two
                // search flows differ here only in key and number: "stationBoardLocation" with
                // 600, and "tariffSearchInput" with 1.
                FragmentArgs.putLocationSearchArgs(searchScreen, options, "stationBoardLocation", 600)
                searchScreen.title = screen.getString(R.string.haf_hint_station)
                TalnolorNavigationProvider.getNavigator(screen).push(searchScreen, 7)
            }
            2 -> {
                val mapViewModel = target as MapViewModel
                triggerEvent(mapViewModel.clickEvent)
            }
            else -> {
                val screen = target as TariffSearchFragment
                val options = ScreenOptions()
                // The target search lists stations only, with current position, map selection and
                // favourites hidden.
                options.stationsOnly = true
                options.showCurrentPosition = false
                options.showMapSelection = false
                options.showFavorites = false
                options.type = "META"
                val value = screen.viewModel.targetLocation.value
                options.initialText = value?.name
                options.hint = screen.requireContext().getString(R.string.haf_hint_target)
                // The tariff screen's zFilter is handed to the search.
                options.filter = screen.filter.zFilter
                val searchScreen = ViaInputFragment()
                searchScreen.title = screen.requireContext().getString(R.string.haf_hint_target)
                FragmentArgs.putLocationSearchArgs(searchScreen, options, "tariffSearchInput", 1)
                TalnolorNavigationProvider.getNavigator(screen).push(searchScreen, 7)
            }
        }
    }
}
