package ellazo

import de.talnolor.data.Location

/**
 * Takes the location that a [de.talnolor.utils.CurrentPositionResolver] found for "current
 * position". Kind 1: the favourite editor's [TakeMeThereController], whose candidate gets it.
 */
class ResolverCallback(val kind: Int, val target: Any) : LocationSelectionCallback {
    override fun onLocationSelected(selectionRequestId: Int, selectionId: Location?) {
        when (kind) {
            1 -> (target as TakeMeThereController).viewModel.setLocation(selectionId)
        }
    }
}
