package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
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

    /** The kids' connection search. */
    val locationStore: SingleSourceConnectionRepository =
        DataSourceFactory.createDataSource(application, MainConfig.instance.searchMethod)

    /** The request last searched. */
    val requestParams: LiveData<RequestParams2> = locationStore.requestParamsFlow.filterNotNull().asLiveData()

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
