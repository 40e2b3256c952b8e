/*
 * Holds the connection request parameters, loaded from ConnectionRequestStorage, as LiveData and
 * derives two Boolean streams from them. addVia and removeVia change the current params object in
 * place and then post it, so observers see the change on a later main-thread pass.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Location

class ViaViewModel(application: Application) : AndroidViewModel(application) {
    internal val mutableParams: MutableLiveData<RequestParams2> = MutableLiveData(ConnectionRequestStorage.get())

    val params: MutableLiveData<RequestParams2> = mutableParams
    /**
     * Emits true once at least one via location is set.
     */
    val hasViaLocations = params.mapLiveData(HasViaLocationsPredicate)
    /**
     * Emits true while at least one via slot is still null, meaning another via can be added.
     */
    val viaLocationsArray = params.mapLiveData(ViaLocationsGetter)

    fun postParams(requestParams: RequestParams2) {
        mutableParams.postValue(requestParams)
    }

    /** Opens the first free via slot with an empty location to fill in. */
    fun addVia() {
        val params = mutableParams.value ?: return
        // With no null slot left, nothing changes and nothing is posted.
        val free = params.viaLocations.indexOfFirst { it == null }
        if (free >= 0) {
            params.setVia(free, Location())
            postParams(params)
        }
    }

    fun removeVia(index: Int) {
        val params = mutableParams.value
        if (params != null) {
            // A negative index means the last non-null via; with none set there is nothing to remove.
            val realIndex = if(index < 0) {
                // For vias [A, B, null] an index of -1 picks 1, clearing B.
                params.viaLocations.indices.reversed().firstOrNull { params.viaLocations[it] != null }
                    ?: return
            } else {
                index
            }
            params.viaLocations[realIndex] = null
            // The slot's duration is reset along with its location, so a later via placed there
            // starts at 0.
            params.setViaDuration(realIndex, 0)
        }
        params?.normalizeVias()
        if (params != null) {
            postParams(params)
        }
    }

    object HasViaLocationsPredicate: (RequestParams2) -> Boolean {
        override fun invoke(params: RequestParams2): Boolean {
            return params.viaLocations.filterNotNull().isNotEmpty()
        }
    }

    object ViaLocationsGetter: (RequestParams2) -> Boolean {

        override fun invoke(params: RequestParams2): Boolean {
            return params.viaLocations.contains(null)
        }
    }

}
