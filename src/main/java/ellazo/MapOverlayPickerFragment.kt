/*
 * Shows a dialog where the user picks a map mode and toggles map layers, backed by a MapViewModel
 * built from the fragment's arguments. onViewCreated wires two lists. The mode list is rebuilt
 * whenever the selection state's current mode changes. The layer list is rebuilt whenever either
 * the live map settings or the selection state emits. A tapped mode goes straight to the view
 * model. A layer toggle goes through onSettingsChange, which writes the matching LiveData or
 * view-model flag and, for two of the three layers, sends a tracking event. Tapping outside the
 * content panel or on the finish button closes the dialog.
 */
package ellazo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.pojo.digForName
import de.talnolor.maps.pojo.previewImage
import de.talnolor.maps.view.MapLayerSettingModel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.getIconResIdByName
import de.talnolor.utils.livedata.multiMapLiveData

class MapOverlayPickerFragment : DialogFragment() {
    /**
     * Lazy, so requireActivity() and requireArguments() run only on first use inside onViewCreated
     * or its listeners, after the fragment is attached.
     */
    private val viewModel by lazy { MapViewModel.forBundle(requireActivity(), this, requireArguments()) }

    override fun getTheme(): Int = R.style.HaCon_MapOverlay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_view_map_material_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener { dismiss() }
        // The root view acts as the dismiss area. This empty listener consumes clicks on the
        // content panel so they don't fall through to the root and close the dialog.
        view.findViewById<View>(R.id.picker_content_root).setOnClickListener { }
        view.findViewById<View>(R.id.button_map_overlay_finish).setOnClickListener { dismiss() }

        val modeList = view.findViewById<RecyclerView>(R.id.list_map_overlay_mode)
        // The adapter hands back a select model, so the real mode is looked up by id. first throws
        // NoSuchElementException if getMapModes() no longer contains that id.
        val modeAdapter = MapModeAdapter { model ->
            viewModel.setMapMode(viewModel.getMapModes().first { it.id == model.id })
        }
        viewModel.selectionObserver.map { it?.currentMode }.observe(viewLifecycleOwner) { currentMode ->
            modeAdapter.submitList(
                viewModel.getMapModes().map {
                    MapModeSelectModel(
                        id = it.id,
                        previewImage = it.previewImage(modeList.context).takeIf { it != 0 } ?: when {
                            it.systemModeMap -> R.drawable.haf_map_type_normal
                            it.systemModeSatellite -> R.drawable.haf_map_type_sat
                            else -> R.drawable.haf_map_type_osm
                        },
                        title = it.digForName(modeList.context),
                        selected = currentMode?.id == it.id
                    )
                }
            )
        }
        modeList.adapter = modeAdapter

        val layerGroup = view.findViewById<Group>(R.id.group_map_overlay_layer)
        val layerList = view.findViewById<RecyclerView>(R.id.list_map_overlay_layer)
        val layerAdapter = MapLayerAdapter(this::onSettingsChange)
        // combine display state and settings state into a pair
        multiMapLiveData(viewModel.liveMapSettings, viewModel.selectionObserver) { d, s -> d to s }.observe(viewLifecycleOwner) { (dState, sState) ->
            val configuration = viewModel.mapConfiguration.value
            // The list is rebuilt from scratch on each emission in a fixed order: network, live
            // map, walk circles. Each row appears only when its feature is configured or
            // available. isChecked is false whenever the relevant state is null.
            val settings = ArrayList<MapLayerSettingModel>().apply {
                configuration?.let {
                    if (it.networkLayer != null) {
                        add(
                            MapLayerSettingModel(
                                labelRes = R.string.haf_livemap_network_layer,
                                iconRes = R.drawable.haf_menu_netzplan_inactive,
                                key = "networkMap",
                                isChecked = dState?.networkLayer == true
                            )
                        )
                    }
                }
                // Reads liveMapAvailable's current value without observing it, so a later change
                // there shows only on the next emission of the combined source.
                if (viewModel.liveMapAvailable.value == true) {
                    add(
                        MapLayerSettingModel(
                            labelRes = R.string.haf_livemap_show,
                            iconRes = R.drawable.haf_mapplanner_livemap_inactive,
                            key = "liveMap",
                            isChecked = dState?.enabled == true
                        )
                    )
                }
                configuration?.let { mapConfiguration ->
                    if (mapConfiguration.walkCircles?.showToggleButton == true) {
                        // This row reads its checked state from the selection state (sState),
                        // while the other two rows read the live map settings (dState).
                        add(
                            MapLayerSettingModel(
                                labelRes = R.string.haf_map_walk_circle_switch,
                                iconRes = requireContext().getIconResIdByName(mapConfiguration.walkCircles?.iconResName,
                                    0
                                ),
                                key = "walkCircles",
                                isChecked = sState?.walkCirclesEnabled == true
                            )
                        )
                    }
                }
            }
            layerAdapter.submitList(settings)
            // The whole layer group is hidden when no row qualifies, e.g. no network layer, no
            // live map and no walk-circle toggle.
            layerGroup.visibility = if (settings.isEmpty()) View.GONE else View.VISIBLE
        }
        layerList.adapter = layerAdapter

        view.findViewById<View>(R.id.text_map_overlay_mode_title)?.let { ViewCompatHelper.setHeading(it, true) }
        view.findViewById<View>(R.id.text_map_overlay_layer_title)?.let { ViewCompatHelper.setHeading(it, true) }

        // Anchors the dialog window at the top right corner of the screen.
        requireDialog().window?.setGravity(Gravity.TOP or Gravity.RIGHT)
    }

    private fun onSettingsChange(model: MapLayerSettingModel, checked: Boolean) {
        var trackingValue: String? = null
        // Keys must match those given to the rows built in onViewCreated. An unknown key changes
        // nothing and sends no tracking event.
        when (model.key) {
            "networkMap" -> {
                trackingValue = "routemap"
                val mutableDisplayMapState = viewModel.liveMapSettings
                // Posting only when the flag actually differs avoids a redundant emission that
                // would rebuild the layer list.
                if (checked != mutableDisplayMapState.value?.networkLayer) {
                    postValue(mutableDisplayMapState, mutableDisplayMapState.value?.copy(networkLayer = checked))
                }
            }

            "liveMap" -> {
                trackingValue = "livemap"
                viewModel.setLiveMapEnabled(checked)
            }

            "walkCircles" -> {
                val mutableSettingsMapState = viewModel.selectionObserver
                // Unlike the network toggle, this posts without comparing first. It leaves
                // trackingValue null, so no event is sent.
                postValue(mutableSettingsMapState, mutableSettingsMapState.value?.copy(walkCirclesEnabled = checked))
            }
        }
        // checked picks added or removed. For example, turning on the live map sends
        // mobilitymap-layer-added with type livemap.
        if (trackingValue != null) {
            Webbug.trackEvent(
                if (checked) "mobilitymap-layer-added" else "mobilitymap-layer-removed",
                Webbug.KeyValue("type", trackingValue)
            )
        }
    }

}
