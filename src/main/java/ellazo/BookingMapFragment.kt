/*
 * Shows a booking on a map preview with an OK or back button. The screen embeds a MapScreen child
 * fragment and marks the start and target coordinates passed in its arguments. It can also draw a
 * provider's service area. newInstance packs the coordinates as JsonParcel arguments. onCreateView
 * reads them back with getCoordinates and toLocation, then creates a MapViewModel bound to the
 * child map fragment. It adds the markers through updatePosition in a coroutine and finally
 * commits the child fragment. The finish-trip flag changes the button label, shows the info text
 * and decides what navigateBack does.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.maps.LocationParamsType
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class BookingMapFragment : BaseMenuFragment() {

    /**
     * Lazy, so requireContext runs only on first use; it throws before the fragment is attached,
     * and here only navigateBack in finish-trip mode reaches it.
     */
    internal val locationService: LocationService by lazy { LocationServiceFactory.getLocationService(requireContext()) }

    init {
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.haf_screen_booking_map, container, false)
        // All map setup, including markers and the service area, runs only if the layout has this
        // container; its descendants are hidden from accessibility services.
        view.findViewById<ViewGroup>(R.id.map_preview_container)?.let { mapContainer ->
            ViewCompat.setImportantForAccessibility(
                mapContainer,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            )
            val mapFragment = MapScreen().apply {
                arguments = Bundle().apply {
                    putString("de.talnolor.map.ARG_CONFIG_NAME", "default")
                    putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", null)
                    putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", 0)
                    putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", true)
                    putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", true)
                }
            }
            // This one view model is shared by the start and target markers, the null event and
            // the service area, so it must exist before any of them are added.
            val viewModel = MapViewModel.forScreen(requireActivity(), mapFragment, null)
            val startCoordinates = arguments
                ?.getCoordinates(ARG_START_COORDINATES)
            val targetCoordinates = arguments
                ?.getCoordinates(ARG_TARGET_COORDINATES)
            // Markers are added in a coroutine because updatePosition suspends on addToMapAsync;
            // the origin is awaited before the destination is started.
            if (startCoordinates != null || targetCoordinates != null) {
                lifecycleScope.launch {
                    if (startCoordinates != null) {
                        updatePosition(
                            isOrigin = true,
                            location = startCoordinates.toLocation(context?.getString(R.string.haf_hint_origin) ?: "Start"),
                            viewModel = viewModel,
                        )
                    }
                    if (targetCoordinates != null) {
                        updatePosition(
                            isOrigin = false,
                            location = targetCoordinates.toLocation(context?.getString(R.string.haf_hint_destination) ?: "Destination"),
                            viewModel = viewModel,
                        )
                    }
                }
            } else {
                // With neither coordinate given, null is posted so the event source still receives
                // a value.
                postValue(viewModel.eventSource, null)
            }
            // The service area is drawn only when the flag is true and a provider was passed; a
            // null provider silently skips it.
            if (arguments?.getBoolean(ARG_SHOW_SERVICE_AREA) == true) {
                arguments?.getString(ARG_PROVIDER)?.let { provider ->
                    MapConfigLoader.getServiceArea(mapContainer.context, "default", provider, null).add(viewModel)
                }
            }
            // The map is never put on the back stack, so Back never removes the preview by itself.
            childFragmentManager.beginTransaction()
                .disallowAddToBackStack()
                .replace(R.id.map_preview_container, mapFragment)
                .commit()
        }
        view.findViewById<Button>(R.id.button_back).also { button ->
            button.setText(if (isFinishTripMode()) R.string.haf_ok else R.string.haf_back)
            button.setOnClickListener { navigateBack() }
        }
        // The service area info text is shown only in finish-trip mode.
        view.findViewById<TextView>(R.id.text_service_area_info).also { text ->
            text.isVisible = isFinishTripMode()
        }
        return view
    }

    /**
     * Missing arguments or a missing key both count as false.
     */
    fun isFinishTripMode(): Boolean {
        return arguments?.getBoolean(ARG_FINISH_TRIP_MODE) == true
    }

    /**
     * Puts a booking's origin or destination on the map as its start or destination marker and
     * posts it as the map's position update; a location without coordinates (null) puts nothing there.
     */
    private suspend fun updatePosition(isOrigin: Boolean, location: Location?, viewModel: MapViewModel) {
        val type = if (isOrigin) LocationParamsType.START else LocationParamsType.DESTINATION
        // The method also returns without posting when the awaited map data is null.
        val mapData = location?.let { viewModel.addToMapAsync(it, MapDataStyling(locationParamsType = type)).await() } ?: return
        // When both coordinates are set, the destination's data is posted last.
        postValue(viewModel.eventSource, mapData)
    }

    /**
     * Back (OK in finish-trip mode) closes the screen; in finish-trip mode the last known position
     * is first handed back as the screen's result (BookingMapLocationCallback).
     */
    private fun navigateBack() {
        if (isFinishTripMode()) locationService.getLastLocation(BookingMapLocationCallback(this)) else navigator.trimRoute()
    }

    /**
     * Returns null when the key is absent, the payload data is null or the JSON string is null;
     * newInstance always stores the FromSerializableX form, while FromBundle holds JSON that is
     * decoded here.
     */
    private fun Bundle.getCoordinates(key: String): GeoLocation? {
        val serializer = GeoLocation.serializer()
        val parcel = getParcelable<JsonParcel>(key) ?: return null
        return when (val content = parcel.content) {
            is JsonParcel.Payload.FromGsonable -> content.data as GeoLocation?
            is JsonParcel.Payload.FromSerializableX<*> -> content.data as GeoLocation?
            is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
        }
    }

    /**
     * Both coordinates must be non-null, so lat 52.5 with lng null gives null, and updatePosition
     * then adds no marker.
     */
    private fun GeoLocation.toLocation(name: String): Location? {
        val lat = this.lat ?: return null
        val lon = lng ?: return null
        return Location(
            name = name,
            geoPoint = GeoPoint(lat, lon),
        )
    }

    companion object {
        const val ARG_SHOW_SERVICE_AREA = "BookingMapScreen.show_service_area"
        const val ARG_FINISH_TRIP_MODE = "BookingMapScreen.finish_trip_mode"

        const val ARG_PROVIDER = "BookingMapScreen.provider"

        const val ARG_START_COORDINATES = "BookingMapScreen.start_coordinates"
        const val ARG_TARGET_COORDINATES = "BookingMapScreen.target_coordinates"

        /**
         * Both coordinate parcels are always stored, even for null start or target, and
         * getCoordinates then reads them back as null.
         */
        fun newInstance(
            finishTripMode: Boolean = false,
            showServiceArea: Boolean = false,
            provider: String? = null,
            start: GeoLocation? = null,
            target: GeoLocation? = null
        ): BookingMapFragment {
            return BookingMapFragment().apply {
                arguments = bundleOf(
                    ARG_SHOW_SERVICE_AREA to showServiceArea,
                    ARG_FINISH_TRIP_MODE to finishTripMode,
                    ARG_PROVIDER to provider,
                ).also { args ->
                    args.putParcelable(
                        ARG_START_COORDINATES,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(start, GeoLocation.serializer().nullable))
                    )
                    // The nullable serializer is what allows a null target to be wrapped.
                    args.putParcelable(
                        ARG_TARGET_COORDINATES,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(target, GeoLocation.serializer().nullable))
                    )
                }
            }
        }
    }

}
