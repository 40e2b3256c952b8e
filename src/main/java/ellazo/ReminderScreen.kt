package ellazo

import android.app.Application
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Screen of the stored reminders, with what [DialogClickHandler]'s delete kind reads: its
 * view model's repository, which holds the app's context and the reminders that
 * [ReminderStorage] keeps.
 */
class ReminderScreen : BaseFragment() {

    val viewModel: ReminderViewModel by viewModels()

    class ReminderViewModel(application: Application) : AndroidViewModel(application) {
        val repository = ReminderRepository(application)
    }

    class ReminderRepository(val context: Context) {
        val reminders = MutableLiveData<List<Reminder>>(ReminderStorage.getInstance(context).getReminders())
    }
}
