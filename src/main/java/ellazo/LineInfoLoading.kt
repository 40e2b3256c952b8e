package ellazo

import android.content.Context
import de.talnolor.data.Product
import de.talnolor.utils.runOnUiThread
import kotlinx.coroutines.CancellationException

/** Shows ([loading] true) or ends the line info screen's loading state. */
class LoadingRunnable(private val fragment: LineInfoFragment, private val loading: Boolean) : Runnable {
    override fun run() {
        fragment.loadingView.setProgressMode(loading)
    }
}

/**
 * Hears the end of the line info screen's fetch: its message list shows the line's messages (none when the
 * details could not be had), and the loading state ends.
 */
class FinishCallback(private val fragment: LineInfoFragment) : (LineDetails?) -> kotlin.Unit {
    override fun invoke(details: LineDetails?) {
        runOnUiThread {
            (fragment.messageList.adapter as NavigationMessageAdapter<*>).setData(details)
            LoadingRunnable(fragment, false).run()
        }
    }
}

/** Fetches the line of [product] with its messages resolved and hands the details to [finish]. */
suspend fun fetchLineInfo(product: Product?, finish: FinishCallback, context: Context) {
    finish(LineDataSource(context).getLineDetails(product?.lineId, null, true).getOrNull())
}

/** Whether a failure may be kept as a failed result: a coroutine's cancellation and a VM error go on. */
fun isCatchable(error: Throwable): Boolean = error !is CancellationException && error !is Error
