package ellazo

import android.content.Context
import de.talnolor.data.ConnectionPushAbo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a connection subscription's connection again from the journey-planner server (reconstructed
 * from the subscription's request) and hands it, with that request, to a [LoadListener] on the main
 * thread; [cancel] drops a load still running.
 */
class ConnectionDetailsLoader(context: Context, private val abo: ConnectionPushAbo) {
    private val dataSource = HciConnectionDataSource(context.applicationContext)
    private var job: Job? = null

    interface LoadListener {
        fun onConnectionSelected(connection: Connection, requestParams: RequestParams2)

        fun onLoadFailed()
    }

    fun load(listener: LoadListener) {
        job = GlobalScope.launch(Dispatchers.Main) {
            dataSource.reconstructConnection(abo.reqParams).fold(
                { listener.onConnectionSelected(it, abo.reqParams) },
                { listener.onLoadFailed() })
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
