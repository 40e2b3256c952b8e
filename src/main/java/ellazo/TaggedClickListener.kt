package ellazo

import android.view.View
import de.talnolor.data.Timestamp
import de.talnolor.utils.openSystemPermissionSettingsForApp

/**
 * Click listener that performs one of several actions on [other], selected by [tag].
 */
class TaggedClickListener(private val tag : Int, private val other: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            0-> ((other as StationTableFragment).requireContext()).openSystemPermissionSettingsForApp()
            1-> (other as MapOverlayPickerFragment).dismiss()
            // Tag 2 opens a date picker seeded from the screen's current request date and
            // departure flag.
            2-> {
                val screen = other as KidsAppOverviewScreen
                val requestParams = screen.viewModel.requestParams
                // A missing date in the request params falls back to Timestamp(0) (the code's DateTime).
                val date = (requestParams.value as TalnolorRequest).date ?: Timestamp(0)
                val depart = (requestParams.value as TalnolorRequest).isDepart
                DateTimePickerDialog(screen.requireActivity(), DatePickedListener(screen), date, depart).show()
            }
            // the booking details' resume click, as its continue button (onContinueClicked)
            3-> (other as TierBookingDetailsFragment).viewModel.postOrderUpdate(null, "RESUME_USAGE")
            else -> (other as ConnectionRequestActions).onDateSelectButtonClicked(false)
        }
    }
}
