/*
 * Forwards floor picks from the floor chooser to the fragment's view model, wrapping floor and
 * origin into a FloorSelection.
 */
package ellazo

import androidx.lifecycle.viewModelScope
import de.talnolor.data.Timestamp
import de.talnolor.maps.floorchooser.FloorChooserAdapter
import kotlinx.coroutines.launch

class FloorChooserListener2(private val fragment: ConnectionOverviewFragment) :
    FloorChooserAdapter.EntrySelectListener {

    override fun onFloorSelected(floor: Timestamp, fromOverview: Boolean) {
        with (fragment.viewModel) {
            val selection = FloorSelection(floor, fromOverview)
            // Runs in the view model's scope, so it is cancelled if the view model is cleared.
            viewModelScope.launch {
                selectFloor(selection)
            }
        }
    }

}
