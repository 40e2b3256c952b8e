/*
 * Performs one of three UI actions when posted, casting target and argument to the types that
 * action expects. Id 0 hands a payload to a receiver, id 1 writes a location's name into a taxi
 * booking fragment's start field, and any other id selects an entry on a connection details
 * screen.
 */
package ellazo

import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.IdentifiableEntry
import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Runnable shared by several posted actions; [actionId] selects which one runs.
 */
class DispatchRunnable4(
  val actionId: Int,
  val target: Any?,
  val argument: Any?,
) : Runnable {

  override fun run() {
    when (actionId) {
      0 -> {
        (target as PayloadReceiver).receive(argument as Payload)
      }
      1 -> {
        val fragment = target as TaxiBookingFragment
        val location = argument as Location
        // If the fragment has no view, nothing is set.
        val view = fragment.view?.findViewById<TextView>(R.id.text_input_start)
        view?.text = location.name
      }
      else -> {
        val screen = target as ConnectionDetailsScreen
        val entry = argument as IdentifiableEntry?
        screen.selectEntry(entry?.id)
      }
    }
  }
}
