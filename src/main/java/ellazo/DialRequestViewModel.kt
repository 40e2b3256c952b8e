package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.utils.livedata.Event
import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlin.Unit

/**
 * The kids' trip request and the connections found for it, kept in the activity's "kids" store so
 * that the kids' screens share them.
 */
class DialRequestViewModel(application: Application) : AndroidViewModel(application), ConnectionStateProvider {

    val locationStore: SingleSourceConnectionRepository =
        DataSourceFactory.createDataSource(application, MainConfig.instance.searchMethod)

    val requestParams: LiveData<RequestParams2> = locationStore.requestParamsFlow.filterNotNull().asLiveData()

    /** The dial's favourites: the quick access locations, else the templates to fill. */
    val adapterData: LiveData<List<SmartLocationCandidate>> = History.getQuickAccessLocationHistory().liveItems.map { items ->
        if (items.isNullOrEmpty()) SmartLocationResourceProvider(application).getTemplateItems() else items.map { it.data }
    }

    /** Request that the dial asked for last (RouteRequestTask), resolved in place by its validation. */
    val requestParamsHolder = MutableLiveData<RequestParams2?>()

    /** Each request the dial asks for, once: the screen validates it (SelectionChangeListener). */
    val selectionChanges = MutableLiveData<Event<RequestParams2>>()

    /** Once a request is on its way the dial goes back to rest (FragmentRefresher). */
    val refreshSignal = MutableLiveData<Event<Unit>>()

    /** A refresh loads the connection's details again and puts them in the list. */
    private val refresh: suspend (ConnectionStateProvider.ConnectionState) -> Unit = { state ->
        SingleSourceConnectionRepository.loadConnectionDetails(locationStore, state.connection)
    }

    /** Emits nothing while the list holds no connection at [index]. */
    override fun getConnectionState(index: Int): Flow<ConnectionStateProvider.ConnectionState> =
        locationStore.connections().mapNotNull { result ->
            val list = result.data
            if (list == null || index >= list.connectionCount) return@mapNotNull null
            val message = result.error?.consume()?.let { ErrorMessageFormatter.formatErrorForOutput(getApplication(), it) }
            ConnectionStateProvider.ConnectionState(list.getConnection(index), message, refresh)
        }
}
