package ellazo

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel

/** The map screen's view model with the context it works in, as the screen holds them together. */
class MapBridge(@JvmField val context: Context, @JvmField val viewModel: MapViewModel)
