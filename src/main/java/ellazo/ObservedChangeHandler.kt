/*
 * Reacts to an observed value change in one of three ways chosen by an integer type: it opens a
 * map dialog, refreshes a location search adapter with special entries and results, or shows a
 * settings message dialog. source holds the screen or adapter that each branch acts on.
 */
package ellazo

import de.talnolor.app.MainConfig
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.Text

/**
 * type fixes which class source must be, so a mismatched source fails its cast with
 * ClassCastException.
 */
class ObservedChangeHandler(val type: Int, val source: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Type 0 ignores value and opens a MapScreenDialog with the screen's own arguments,
            // which requireArguments demands are present.
            0 -> {
                val screen = source as MapScreen
                val dialog = MapScreenDialog()
                dialog.arguments = screen.requireArguments()
                dialog.show(screen.childFragmentManager, null)
            }
            // Type 1 expects value to be a LocationList and rebuilds the adapter: special entries
            // first, then the received locations.
            1 -> {
                val adapter = source as LocationAdapter
                val locations = value as LocationList
                // A fresh list replaces the old one, so the received list's elements are added
                // below instead of the object being shared.
                adapter.locations = LocationList()
                val entries = adapter.specialEntries
                entries.clear()
                val query = adapter.query
                // Special entries are only offered while no search text has been entered
                if (query.isNullOrEmpty()) {
                    val options = adapter.options
                    val context = adapter.context
                    // Entries are added in this fixed order, and each needs its option plus, for
                    // most, a config flag; only the nearby flag defaults to true.
                    if (options.showCurrentPosition) {
                        entries.add(SpecialLocationEntry(SpecialLocationEntry.Type.CURRENT_POS,
                                context.getString(R.string.haf_current_position), R.drawable.haf_ic_currpos))
                    }
                    if (options.showNearby && MainConfig.instance.getBoolean("SLV_NEARBY_IN_LIST", true)) {
                        entries.add(SpecialLocationEntry(SpecialLocationEntry.Type.SEARCH_NEARBY,
                                context.getString(R.string.haf_locationadapter_nearby_location), R.drawable.haf_ic_nearby))
                    }
                    if (options.showSelectFromMap && MainConfig.instance.getBoolean("LOCATION_SEARCH_SELECT_FROM_MAP", false)) {
                        entries.add(SpecialLocationEntry(SpecialLocationEntry.Type.SEARCH_MAP,
                                context.getString(R.string.haf_location_search_map), R.drawable.haf_map_map_inactive))
                    }
                    if (options.showPoiNearby && MainConfig.instance.getBoolean("LOCATION_SEARCH_POI_NEARBY", false)) {
                        entries.add(SpecialLocationEntry(SpecialLocationEntry.Type.POI_NEARBY,
                                context.getString(R.string.haf_location_poi_nearby), R.drawable.haf_loc_poi))
                    }
                    // The camera entry depends only on its config flag, not on the adapter
                    // options.
                    if (MainConfig.instance.getBoolean("LOCATION_SEARCH_VIA_CAMERA", false)) {
                        entries.add(SpecialLocationEntry(SpecialLocationEntry.Type.CAMERA,
                                context.getString(R.string.haf_locationadapter_camera_location), R.drawable.haf_ic_camera))
                    }
                }
                adapter.locations.addAll(locations)
                // A full refresh is needed because both the special entries and the locations may
                // have changed.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Any other type treats source as a SettingsScreen and shows value's text in a
                // dialog with only a cancel button.
                val screen = source as SettingsScreen
                val message = value as Text
                val builder = AlertDialog.Builder(screen.requireContext())
                builder.setMessage(message.get(screen.requireContext()))
                builder.setNegativeButton(de.talnolor.common.R.string.haf_cancel, CancelClickListener())
                builder.show()
            }
        }
    }
}
