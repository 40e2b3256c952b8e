package ellazo

import de.talnolor.data.Location

/**
 * Forwards a selected location to the request actions of the [mapPlannerScreen] and clears the map selection.
 *
 * @param mapPlannerScreen the parent mapPlannerScreen
 */
class MapSelectionListener(val mapPlannerScreen: MapPlannerScreen) : RequestListener {

    /**
     * Called when a location was selected.
     *
     * @param requestId The identifier of the request.
     * @param result The selected Location.
     */
    override fun onSelected(requestId: Int, result: Location?) {
        with(mapPlannerScreen) {
            // Pending requests are cancelled first unless the model asks to keep them; a null flag
            // counts as not keeping.
            if (mapViewModel.keepPendingRequests.value != true) requestActions.cancel()
            requestActions.onSelected(requestId, result)
            // The selection is cleared only after the request actions got the result, then the
            // flyout is closed.
            mapViewModel.select(null)
            showFlyoutThen(null)
        }
    }
}
