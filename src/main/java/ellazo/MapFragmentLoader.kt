package ellazo

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.StationTargetSetter
import de.talnolor.map.viewmodel.postValue

/**
 * Loads the expanding map picker of a request screen ([fragment], e.g. StationTableFragment): a map screen below
 * the request views in [container]. The map's top padding follows the part of the request views that covers the
 * map (MapPaddingListener); views tagged R.id.tag_expanding_map_trans_part let the map show through.
 */
class MapFragmentLoader(
    @JvmField val fragment: Fragment,
    container: View,
    @JvmField val activity: ComponentActivity
) {
    @JvmField
    var anchorView: View = container

    @JvmField
    var needsLayout = true

    /** Returns the picker's map screen with its own view model scope [tag], kept by the request screen. */
    fun createPicker(tag: String): MapPickerHolder {
        val mapScreen = MapScreen()
        mapScreen.arguments = MapScreen.ScreenArgs.buildArgs(
            MainConfig.instance.getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0), "picker", tag, true, false
        )
        return MapPickerHolder(mapScreen, MapViewModel.forScreen(activity, mapScreen, fragment))
    }

    fun initPicker(viewModel: MapViewModel) {
        needsLayout = true
        anchorView.addOnLayoutChangeListener(MapPaddingListener(this, viewModel))
    }

    /** The map's controls and gestures work while the picker is expanded. */
    fun initPickerControls(viewModel: MapViewModel) {
        viewModel.expanded.observe(fragment) { expanded ->
            postValue(viewModel.controlsEnabled, expanded)
            postValue(viewModel.mapGesturesEnabled, expanded)
        }
    }

    /** A station picked on the map goes to the request screen, when it takes one (StationSetter). */
    fun initPickerResult(viewModel: MapViewModel) {
        val stationSetter = fragment as? StationSetter ?: return
        viewModel.stationTargetSetter = StationTargetSetter(stationSetter)
    }

    companion object {
        /** Returns the height of the anchor's views that let the map show through. */
        @JvmStatic
        fun getAnchorOffset(anchor: View?): Int {
            if (anchor == null || anchor.visibility == View.GONE) return 0
            if (anchor.getTag(R.id.tag_expanding_map_trans_part) != null) return anchor.height
            var offset = 0
            if (anchor is ViewGroup) {
                for (i in 0 until anchor.childCount) {
                    offset += getAnchorOffset(anchor.getChildAt(i))
                }
            }
            return offset
        }
    }
}
