/*
 * Connects a bound service to a ProviderHolder: on connect, only a NetworkMapService.LocalBinder
 * is accepted, gets the holder's listener, is stored and triggers onConnected; on disconnect the
 * listener is removed and the binder cleared.
 */
package ellazo

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class RemoteServiceConnection(val binding: ProviderHolder) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        if (service is NetworkMapService.LocalBinder) {
            service.addListener(binding.providerListener)
            binding.listener = service
            binding.providerListener.onConnected()
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        binding.listener?.removeListener(binding.providerListener)
        binding.listener = null
    }
}
