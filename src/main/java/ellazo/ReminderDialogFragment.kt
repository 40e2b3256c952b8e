package ellazo

import android.content.DialogInterface
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

/**
 * A connection's reminder settings, held in its [ConnectionAlertViewModel]; its time choosers list the minutes of a
 * resource array.
 */
open class ReminderDialogFragment : BaseFragment() {

    val viewModel: ConnectionAlertViewModel by viewModels()

    /** Shows the minutes of [minutesRes] under [titleRes]; [listener] gets the index picked. */
    fun showTimeChooser(@ArrayRes minutesRes: Int, @StringRes titleRes: Int, listener: DialogInterface.OnClickListener) {
        val minutes = resources.getIntArray(minutesRes).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setItems(minutes, listener)
            .show()
    }

    companion object {
        /** Read by [ClickActionHandler2]'s reminder kind; no flag is defined. */
        @JvmField
        var accessIndex = 0
    }
}
