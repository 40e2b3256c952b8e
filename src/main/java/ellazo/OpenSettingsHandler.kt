package ellazo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import kotlin.Unit

/**
 * Opens the map's settings (settingsRequest): the picker of map modes and layers, on the view model of
 * [fragment]'s map (it finds that model through the map's arguments).
 */
class OpenSettingsHandler(private val fragment: Fragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val picker = MapOverlayPickerFragment().apply { arguments = Bundle(fragment.requireArguments()) }
        picker.show(fragment.childFragmentManager, "map_settings")
    }
}
