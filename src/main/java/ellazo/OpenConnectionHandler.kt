package ellazo

import android.os.Bundle
import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** Opens the details of the connections the map view model asks for (openConnectionEvent) on [fragment]'s navigator. */
class OpenConnectionHandler(private val fragment: BaseFragment) : Observer<Connection> {
    override fun onChanged(value: Connection) {
        val screen = ConnectionDetailsScreen().apply { arguments = Bundle() }
        // The details screen reads the connection from the overview model that it shares.
        ConnectionOverviewViewModel.create(fragment.requireActivity(), screen).selectConnection(value, null)
        fragment.navigator.navigateTo(screen, 7)
    }
}
