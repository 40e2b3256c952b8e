/*
 * Shows an options dialog for a history location, suspends until the user picks an option or
 * cancels, then records a tracking event and acts on the choice. A pick sets the location as
 * start, via or destination through the callback, or deletes it from history. The menu binder, the
 * cancel listeners and the cancellation handler all share the same continuation and dialog holder.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationHistoryDialog(
        private val context: Context,
        private val isCheckInAllowed: Boolean,
        private val callback: LocationSelectionCallback,
        private val location: Location,
        private val viaIndex: Int?
) {

    suspend fun invokeSuspend() {
        val isCheckInAllowed = this.isCheckInAllowed
        val callback: LocationSelectionCallback = this.callback
        val location: Location = this.location
        val viaIndex: Int? = this.viaIndex
        val what = suspendCancellableCoroutine<LocationOption> {
            val menuBinder = LocationMenuBinder(isCheckInAllowed)
            val dialogHolder = DialogHolder()
            val builder = AlertDialog.Builder(context)
            val menu = LayoutInflater.from(context).inflate(R.layout.haf_dialog_location_options_connectionrequest, null)
            menuBinder(it, dialogHolder, menu)
            builder.setView(menu)
            builder.setNegativeButton(R.string.haf_cancel, CancelClickListener(it))
            builder.setOnCancelListener(DialogCancelListener(it))
            dialogHolder.dialog = builder.show()
            // If the coroutine is cancelled, the handler dismisses the dialog kept in the holder.
            it.invokeOnCancellation(DismissOnCancellation(dialogHolder))
        }
        // Codes passed to the callback are 100 for start, 200 for destination, and 300 plus the
        // via index, so via index 2 gives 302.
        when (what.ordinal) {
            0 -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-start-pressed")
                callback.onLocationSelected(100, location)
            }
            1 -> {
                // Without a via index, the via choice does nothing and records no event.
                viaIndex?.let {
                    Webbug.trackEvent("tripplanner-location-history-dialog-as-via-pressed")
                    callback.onLocationSelected(it + 300, location)
                }
            }
            2 -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-destination-pressed")
                callback.onLocationSelected(200, location)
            }
            3 -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-delete-pressed")
                History.delete(location)
            }
            else -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-dialog-cancelled\n")
            }
        }
    }
}
