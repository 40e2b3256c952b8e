package ellazo

import android.view.View
import de.talnolor.utils.LocationUtils

/**
 * kind 0: the station board request's time button: its date and time choice ([TabsPagerAdapter]) opens as a
 * [DateTimePickerDialog] on the request's date and direction, offering both directions where the screen shows both;
 * the picked date and direction become the request's. kind 4: the request header's current position button: the
 * current position becomes the start.
 */
class CurrentPositionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> with(target as StationTableFragment) {
                val choice = tabsAdapter ?: return
                choice.refresh()
                DateTimePickerDialog(requireContext(), { date, depart ->
                    stationSource.modify { this.date = date; isDepart = depart }
                }, choice.date, choice.depart, choice.departure && choice.arrival).show()
            }
            else -> {
                val actions = target as ConnectionRequestActions
                actions.onLocationSelected(100, LocationUtils.createCurrentPosition(actions.context))
            }
        }
    }
}
