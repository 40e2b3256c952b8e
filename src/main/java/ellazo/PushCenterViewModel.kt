package ellazo

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import haf.PushSync

/**
 * The push center's state, shared by the screen and its tabs (activity scope): whether a sync
 * with the push server runs (the screen's refresh action is off meanwhile) and, as an event, the
 * message of a sync that failed; [pushEvents] tells each sync's start (false) and end (true).
 */
class PushCenterViewModel(application: Application) : AndroidViewModel(application) {
    private val loading = MutableLiveData(false)
    private val messages = MutableLiveData<Event<CharSequence>>()

    @JvmField
    val state: LiveData<Boolean> = loading

    @JvmField
    val events: LiveData<Event<CharSequence>> = messages

    private val syncEvents = MutableLiveData<Event<Boolean>>()

    @JvmField
    val pushEvents: LiveData<Event<Boolean>> = syncEvents

    /** Syncs the subscriptions and channels with the push server again (a running sync is cancelled). */
    fun reload(context: Context) {
        loading.value = true
        syncEvents.value = Event(false)
        PushSync(context, viewModelScope).refresh(object : PushSyncListener {
            override fun onStart() {
                loading.postValue(true)
            }

            override fun onSuccess() {
                loading.postValue(false)
                syncEvents.postEvent(true)
            }

            override fun onError(message: CharSequence?) {
                loading.postValue(false)
                syncEvents.postEvent(true)
                if (message != null) {
                    messages.postEvent(message)
                }
            }
        }, true)
    }
}
