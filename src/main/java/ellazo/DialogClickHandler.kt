package ellazo

import android.content.DialogInterface
import android.widget.ArrayAdapter
import de.talnolor.utils.TrackingUtils
import java.util.Collections

class DialogClickHandler(private val receiver: BaseScreen, private val aux: Any, private val mode: Int)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 handles an option pick; any other mode deletes a reminder.
        when (mode) {
            0 -> {
                val screen = receiver as OptionPickerScreen
                val adapter = aux as ArrayAdapter<*>
                // The cast to Int fails if the item's value is not an Int.
                screen.viewModel.selectedOption.postValue((adapter.getItem(which) as OptionItem).value as Int)
                // Make sure the picked position is covered by the option count
                if (screen.viewModel.optionCount.value!! <= which) {
                    screen.viewModel.optionCount.postValue(which + 1)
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
                // Reloads the full list from storage after the delete and publishes it read-only,
                // so observers never see the deleted reminder.
                repository.reminders.postValue(Collections.unmodifiableList(ReminderStorage.getInstance(repository.context).getReminders()))
            }
        }
    }
}
