/*
 * Holds one connection alert while it is edited: setAlert loads a copy and its four option values,
 * the screen changes those values, and saveReminder writes them back into the copy, adds it to
 * AlertManager, tracks the event and marks the state saved. combinedOptions is true while any
 * option is above zero, e.g. options 0, 0, 5, 0 give true.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.livedata.BitOperationLiveData

class ConnectionAlertViewModel(application: Application) : AndroidViewModel(application) {

    val pendingAlert = StateLiveData<AlertEntry?>()

    val savedState = StateLiveData(false)

    init {
        // mapped views of the pending alert, the results are not kept
        pendingAlert.mapTo { it?.connection }
        pendingAlert.mapTo { it?.requestParams }
    }

    val optionOne = StateLiveData(5)

    val optionTwo = StateLiveData(5)

    val optionThree = StateLiveData(5)

    val optionFour = StateLiveData(0)

    /**
     * A LiveData with at least one alert option active.
     */
    val combinedOptions = BitOperationLiveData(
        BitOperationLiveData.OrOperation(),
        optionOne.mapTo { it > 0 },
        optionTwo.mapTo { it > 0 },
        optionThree.mapTo { it > 0 },
        optionFour.mapTo { it > 0 }
    )

    fun saveReminder() {
        // Nothing happens when no alert has been set.
        pendingAlert.value?.let {
            // A null option value keeps the entry's current one.
            it.optionOne = optionOne.value ?: it.optionOne
            it.optionTwo = optionTwo.value ?: it.optionTwo
            it.optionThree = optionThree.value ?: it.optionThree
            it.optionFour = optionFour.value ?: it.optionFour
            AlertManager.getInstance(getApplication<Application>()).add(it)
            TrackingUtils.trackReminderEvent(
                4,
                AlertEntry.Type.CONNECTION_REMINDER
            )
            savedState.postValue(true)
        }
    }

    fun setAlert(alert: AlertEntry, saved: Boolean) {
        // Options are later written into this new entry, not into the alert passed in.
        pendingAlert.value = AlertEntry(alert.connection, alert.requestParams, alert.getTitle())
        savedState.value = saved
        optionOne.value = alert.optionOne
        optionTwo.value = alert.optionTwo
        optionThree.value = alert.optionThree
        optionFour.value = alert.optionFour
    }
}
