/*
 * Derives the screen state for connection results. Connections come from a data source chosen by
 * the app's search method setting and are held as a state flow. Error, loading, retry and
 * empty-state values are read from that flow. Quick-access location history and avatar state are
 * exposed next to them.
 */
package ellazo

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ConnectionOverviewViewModel2(application: Application, args: Bundle) : BundledAndroidViewModel(application, args) {
    val searchState = DataSourceFactory.createDataSource(getApplication(), AppSettings.holder.searchMethod)
    /**
     * Until the source emits, the state starts from an empty ConnectionResult.
     */
    val uiState = searchState.connections().stateIn(
            viewModelScope,
            ResultSource2.Instances.SECONDARY,
            ConnectionResult()
    )

    val errorMessageFlow = uiState.map { it.error?.peek()?.message }

    val loadingState = uiState.map { it.loading }.asLiveData()

    /**
     * Retry is offered only once loading has ended and data is present.
     */
    val canRetryFlow = uiState.map { !it.loading && it.data != null }

    /**
     * The empty state needs data and no error.
     */
    val showEmptyFlow = uiState.map { it.error == null && it.data != null }

    private val defaultFlags = ConnectionRequestStorage
    private val defaultValue = defaultFlags.liveRequest

    val quickAccessItems: LiveData<List<HistoryItem<SmartLocation>>> = History.getQuickAccessLocationHistory().liveItems

    val recentLocations = AvatarStore.getInstance(application).avatarState
}
