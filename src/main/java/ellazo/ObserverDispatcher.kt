/*
 * One Observer class serves several unrelated observations, and the kind given at construction
 * decides what target and value mean. Kind 0 passes the value to a function. Kind 1 fills a
 * StationInfoFragment from a BoardItem. Kind 2 opens a history item through a HistoryFragment's
 * navigator. Any other kind launches a client info evaluation in a ViaInputFragment's lifecycle
 * scope. Target and value are cast without checks, so a kind paired with the wrong objects fails
 * at the cast on the first change.
 */
package ellazo

import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.ClientInfoUtils
import de.talnolor.utils.setVisible
import java.util.Collections
import kotlin.Unit
import kotlinx.coroutines.launch

internal class ObserverDispatcher(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (target as Function1<Any?, Any?>).invoke(value)

            1 -> {
                val fragment = target as StationInfoFragment
                val boardItem = value as BoardItem
                // The location is stored on the fragment first, because the adapter, the filter
                // and every later step read it from there.
                fragment.location = boardItem.location
                fragment.locationAdapter.location = fragment.location
                fragment.locationAdapter.notifyDataSetChanged()
                // The tariff container is shown only if the refreshed adapter has at least one
                // item.
                fragment.tariffContainer.setVisible(fragment.locationAdapter.itemCount > 0)
                val filter = fragment.tariffFilter
                val location = fragment.location
                // Location, filter list and change notice are set under the filter's own lock, so
                // code synchronizing on the same filter never sees them half updated.
                synchronized(filter) {
                    filter.location = location
                    if (location != null) {
                        filter.filters =
                            ProductFilterResolver.filterByLocation(filter.context, ProductFilterResolver.ProductFilterUseCase.LOCATION_INFO, location)
                    } else {
                        // Without a location the filter gets an empty list instead of a resolver
                        // result.
                        filter.filters = Collections.emptyList()
                    }
                    filter.notifyChanged()
                }
                // The station number and the rest of the location details are only read when a
                // location is present.
                if (location == null) return
                // The station number is passed as text. The stations container is shown only when
                // the loaded list has at least one entry.
                val async = loadNetworkMaps(fragment.requireContext(), null, location.stationNumber.toString())
                fragment.stationAdapter.items = async
                fragment.stationAdapter.notifyDataSetChanged()
                fragment.stationsContainer.setVisible(async.size > 0)
                val mapViewModel = fragment.mapViewModel

                // The map view is updated only when the fragment has a map view model.
                mapViewModel?.let { fragment.updateMapView(it) }
                // postValue hands the tariff group to observers on the main thread; the pair's
                // second element is null.
                fragment.tariffState.liveData.postValue(
                    Pair2(
                        TariffFactory.buildTariffGroup(fragment.requireContext(), fragment.location!!.tariff, true, null),
                        null
                    )
                )
                // Products are shown only for location type 1, and only while the config flag is
                // on (it defaults to true).
                val showProducts = fragment.location!!.type == 1 && MainConfig.instance.getBoolean(
                    "LOCATIONINFO_SHOW_PROCUCTS",
                    true
                )
                fragment.productsContainer.setVisible(showProducts)
                val startButton = fragment.contentView.findViewById<Button>(R.id.button_location_as_start)
                // Start and target buttons get listener codes 100 and 200 unless trip search calls
                // are prevented; otherwise they are hidden.
                if (startButton != null && !MainConfig.instance.isPreventTripSearchCall) {
                    startButton.setOnClickListener(fragment.ItemClickListener(100))
                } else {
                    startButton.setVisible(false)
                }
                val targetButton = fragment.contentView.findViewById<Button>(R.id.button_location_as_target)
                if (targetButton != null && !MainConfig.instance.isPreventTripSearchCall) {
                    targetButton.setOnClickListener(fragment.ItemClickListener(200))
                } else {
                    targetButton.setVisible(false)
                }
                val viaButton = fragment.contentView.findViewById<Button>(R.id.button_location_as_via)
                // The via button needs three things: trip search allowed, its flag on (default
                // off) and location type 1. Then it gets code 300.
                if (!MainConfig.instance.isPreventTripSearchCall && MainConfig.instance.getBoolean(
                        "SHOW_VIA_BUTTON_LOCATION",
                        false
                    )
                    && fragment.location!!.type == 1
                ) {
                    viaButton.setOnClickListener(fragment.ItemClickListener(300))
                } else {
                    viaButton.setVisible(false)
                }
            }

            2 -> {
                val fragment = target as HistoryFragment
                @Suppress("UNCHECKED_CAST") val item = value as HistoryItem<TalnolorRequest>
                // The item is opened through the navigation the fragment provides.
                val navigation: Navigator = fragment.provideTalnolorViewNavigation()
                openHistoryConnection(navigation, item)
            }
            else -> {
                val fragment = target as ViaInputFragment
                value as Unit
                // The evaluation runs in a coroutine tied to the fragment's lifecycle and is
                // passed a DENIED permission status.
                fragment.lifecycleScope.launch {
                    ClientInfoUtils.evaluateServersideClientInfo(fragment.requireActivity(), PermissionResult.PermissionStatus.DENIED)
                }
            }

        }
    }
}
