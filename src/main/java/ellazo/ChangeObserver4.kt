/*
 * Reacts to a LiveData change by type code: code 0 treats target as a MapScreen and opens journey
 * details for a non-null value, while any other code treats target as a SettingsScreen and
 * navigates up, whatever the value.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.Journey
import de.talnolor.map.screen.MapScreen

class ChangeObserver4(val target: BaseFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (this.type) {
            0 -> {

                (this.target as MapScreen).apply {
                    if (data != null) {
                        // Fails when the journey details provider has not been set up
                        JourneyDetailsProvider.instance
                        // The value must be a Journey, or the cast throws.
                        provideTalnolorViewNavigation().showScreen(JourneyDetailsScreen.newInstance(data as Journey, null), 7)
                    }
                }
            }
            else -> {
                (this.target as SettingsScreen).apply {
                    provideTalnolorViewNavigation().navigateUp()
                }
            }
        }
    }
}
