/*
 * Carries a Context and its MapViewModel as plain Java fields.
 */
package ellazo

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel

class MapBridge(@JvmField val context: Context, @JvmField val viewModel: MapViewModel)
