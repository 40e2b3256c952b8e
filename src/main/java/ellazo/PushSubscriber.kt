package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subscribes one push abo for a screen: the abo goes to the server (its Subscr* methods) and, once
 * the server took it, into the push store here. The callback hears the start, then the success or
 * the error's text. Cancelling [task] (the progress dialog's CancelListener) stops a subscription
 * that is still running.
 */
class PushSubscriber(private val context: Context, private val owner: LifecycleOwner) {

    @JvmField
    var task: Job? = null

    fun subscribe(abo: PushAbo, callback: PushSyncListener) {
        task = owner.lifecycleScope.launch {
            callback.onStart()
            try {
                TalnolorSubscriptionRequest.subscribe(context, abo)
                PushRepository.instance.saveAll(listOf(abo))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback.onError(ErrorMessageFormatter.formatErrorForOutput(context, e))
                return@launch
            }
            callback.onSuccess()
        }
    }
}
