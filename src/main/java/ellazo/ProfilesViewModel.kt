package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlin.Unit

/**
 * View model of an options screen: shows the request that [dataSource] holds and saves each change
 * to it, so every screen reading the same holder sees the change.
 */
abstract class ProfilesViewModel<RP>(val dataSource: PreferenceBase<RP>) : ViewModel() {

    /** Held request; each save posts the new value. */
    val paramsLiveData: LiveData<RP> = dataSource.requestLiveData

    /** A copy of [params], so an edit reaches the holder only through [update]. */
    abstract fun copyRequest(params: RP): RP

    /** Applies [change] to a copy of the held request and saves that copy. */
    fun update(change: (RP) -> Unit) {
        val params = copyRequest(dataSource.value)
        change(params)
        dataSource.save(params)
    }

    /** Saves [params] as the held request (the options screen's location choice, [LocationSelectionHandler]). */
    fun update(params: RP) {
        dataSource.save(params)
    }
}
