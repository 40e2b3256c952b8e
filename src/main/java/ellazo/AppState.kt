package ellazo

import androidx.lifecycle.MutableLiveData

/**
 * The app's state as a whole, which screens follow: each change of [state] makes the request screen update its actions'
 * map flyout ([ConnectionRequestActions.updateMapFlyoutEnabled]).
 */
class AppState private constructor() {

    val state = MutableLiveData<Any?>()

    companion object {
        @JvmField
        val instance = AppState()
    }
}
