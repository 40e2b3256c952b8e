package ellazo

import androidx.fragment.app.Fragment
import de.talnolor.map.viewmodel.MapViewModel

/**
 * A request screen's map picker, as MapFragmentLoader.createPicker makes it: the map screen and its view model
 * (which holds whether the picker may expand and is expanded).
 */
class MapPickerHolder(@JvmField val fragment: Fragment, @JvmField val viewModel: MapViewModel)
