/*
 * Handles clicks in two kinds of dialog, and mode selects which kind. In mode 0 the clicked
 * adapter entry's index becomes the selected index on an ExternalContent screen. Any other mode
 * deletes a Reminder and republishes the stored reminder list.
 */
package ellazo

import android.content.DialogInterface
import android.util.Pair
import android.widget.ArrayAdapter
import de.talnolor.utils.TrackingUtils
import java.util.Collections

class DialogClickHandler(private val receiver: BaseFragment, private val aux: Any, private val mode: Int)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 picks the abo boarding's start stop (ExternalContent); any other mode deletes a reminder.
        when (mode) {
            0 -> {
                val screen = receiver as ExternalContent
                val adapter = aux as ArrayAdapter<*>
                // Each adapter item is a Pair whose second value is the index to select, so the
                // list position and the selected index can differ.
                screen.mViewModel.selectedIndex.postValue((adapter.getItem(which) as Pair<*, *>).second as Int)
                // Make sure the picked position is covered by the option count
                if (screen.mViewModel.scrollIndex.value!! <= which) {
                    screen.mViewModel.scrollIndex.postValue(which + 1)
                }
                dialog.dismiss()
            }
            else -> {
                val screen = receiver as ReminderScreen
                val reminder = aux as Reminder
                TrackingUtils.trackReminderEvent(4, reminder.trackingKey)
                val viewModel = screen.viewModel
                val repository = viewModel.repository
                ReminderStorage.getInstance(repository.context).delete(reminder)
                // The list is read again from storage after the delete so observers get the
                // current state. It is wrapped so they cannot modify it.
                repository.reminders.postValue(Collections.unmodifiableList(ReminderStorage.getInstance(repository.context).getReminders()))
            }
        }
    }
}
