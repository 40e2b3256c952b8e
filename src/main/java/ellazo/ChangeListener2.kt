/*
 * Observer that branches on the kind code given at construction: kind 0 treats target as a
 * MapScreen, sends a tracking event and navigates to a LiveMapFragment built from the screen's
 * view model, configuration and current zoom level, while any other kind treats target as a
 * TextAdapter and shows the emitted value.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.tracking.Webbug
import kotlin.Unit

class ChangeListener2 (private val kind: Int, private val target: Any): Observer<Any?> {

    override fun onChanged(arg: Any?) {
        when (kind){
            0 -> {
                this.target as MapScreen

                // For kind 0 the emitted value must be Unit, otherwise this cast throws
                // ClassCastException.
                arg as Unit
                var handled = MapScreen.ZERO_FLAG
                Webbug.trackEvent("mobilitymap-options-pressed")
                val fragment = LiveMapFragment(this@ChangeListener2.target.mapViewModel, this@ChangeListener2.target.configuration,
                    ZoomParams(
                        this@ChangeListener2.target.mapComponent.zoomLevel)
                )

                val destination = this.target.getNavigator()
                destination.navigate(fragment, null, 7)
            }
            else -> {
                this.target as TextAdapter
                this.target.text = arg as CharSequence?
                this.target.notifyDataSetChanged()
            }
        }
    }

}
