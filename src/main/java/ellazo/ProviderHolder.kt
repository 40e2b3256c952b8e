package ellazo

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection

class ProviderHolder(
    providerListener: NetworkDownloadCallback
) {
    val providerListener: NetworkDownloadCallback = providerListener
    var listener: NetworkMapService.LocalBinder? = null
    /**
     * The provider is created on first access only, and receives this holder.
     */
    private val lazyProvider = lazy(DataSourceFactoryProvider(this))

    /** Binds the download service while the list is started; the listener then hears of its downloads. */
    fun bind(context: Context) {
        context.bindService(Intent(context, NetworkMapService::class.java), lazyProvider.value as ServiceConnection, Context.BIND_AUTO_CREATE)
    }

    fun unbind(context: Context) {
        val connection = lazyProvider.value as ServiceConnection
        context.unbindService(connection)
        // an unbound client is told of no disconnection: it lets go of the service's listeners itself
        connection.onServiceDisconnected(null)
    }
}
