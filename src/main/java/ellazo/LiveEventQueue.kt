package ellazo

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/** Actions for the map screen (MapViewModel.mapActions), each handed to the screen once. */
class LiveEventQueue : MutableLiveData<Event<Any>>()
