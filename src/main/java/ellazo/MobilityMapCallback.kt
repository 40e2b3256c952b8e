package ellazo

import de.talnolor.maps.LocationParams
import java.util.Vector

/**
 * Hands a mobility map load's locations to its provider (MobilityMapProvider), which puts them on the
 * map; the map shows that it is loading while the load runs. No result (nothing to load) clears them.
 */
class MobilityMapCallback(private val provider: MobilityMapProvider) : MobilityMapLoader.Listener {

    override fun onStart() {
        provider.mapViewModel.setLoading(true)
    }

    override fun onFinish() {
        provider.mapViewModel.setLoading(false)
    }

    override fun onCancel() {
    }

    override fun onResult(result: Vector<LocationParams>?) {
        provider.locationParamsLiveData.postValue(result?.toList().orEmpty())
    }

    override fun onError() {
    }
}
