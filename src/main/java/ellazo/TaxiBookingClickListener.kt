/*
 * Click listener for two taxi booking fragments, chosen by action. 0 shows a dialog whose positive
 * button runs CancelTaxiBookingListener, with separate listeners for back and for cancel. Any
 * other value launches TaxiBookingCoroutine in the screen's lifecycle scope.
 */
package ellazo

import android.view.View

import androidx.fragment.app.Fragment

import de.talnolor.android.R

class TaxiBookingClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A fragment that does not match the action makes this cast throw.
                val screen = fragment as TaxiBookingDetailsScreen
                val builder = androidx.appcompat.app.AlertDialog.Builder(screen.requireActivity())
                builder.setMessage(R.string.haf_xbook_cancel_taxi_booking_confirmation_message)
                builder.setPositiveButton(R.string.haf_xbook_booking_cancel, CancelTaxiBookingListener(screen))
                builder.setNegativeButton(R.string.haf_back, BackButtonListener())
                val dialogListener = CancelDialogListener()
                builder.setOnCancelListener(dialogListener)
                builder.show()
            }
            else -> {
                val screen = fragment as BookingActionScreen
                val scope = LifecycleScopes.scopeOf(screen)
                // null, 0 and 3 go unchanged to CoroutineLauncher.launch, and no result is kept.
                CoroutineLauncher.launch(scope, null, 0, TaxiBookingCoroutine(screen, null), 3)
            }
        }
    }
}
