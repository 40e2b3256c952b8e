package ellazo

import androidx.lifecycle.MutableLiveData
import de.talnolor.data.DataView

/**
 * Indoor floors of the map (MapViewModel.floors): the floors at the map's centre, which the floor
 * chooser lists (IndoorLayerController posts them), and the floor chosen, or null.
 */
class FloorChooserViewModel {
    @JvmField
    val floors = MutableLiveData<List<DataView>?>()

    @JvmField
    val selectedFloor = MutableLiveData<DataView?>()
}
