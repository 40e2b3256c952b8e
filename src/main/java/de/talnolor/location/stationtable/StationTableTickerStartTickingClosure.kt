/*
 * Keeps station board departure times current. Invoking the closure launches a background
 * coroutine that waits until the next minute boundary, then on the main thread calls update on
 * each StationBoardItem and notifies the adapter for that row, and repeats. A lifecycle observer
 * cancels the job on ON_DESTROY and then removes itself.
 */
package de.talnolor.location.stationtable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.utils.DateTimeUtils
import ellazo.StationBoardItem
import ellazo.StationTableAdapter
import ellazo.StationTableItemBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Starts ticking the departure time of the passed adapter each minute based on the lifecycle. */
class StationTableTickerStartTickingClosure(
    private val lifecycle: Lifecycle,
    private val adapter: StationTableAdapter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.launch(Dispatchers.Default) {
            // The wait is the remainder up to the next multiple of MILLISECONDS_IN_MINUTE and is
            // never zero: exactly on a boundary it waits a full interval.
            delay(DateTimeUtils.MILLISECONDS_IN_MINUTE - DateTimeUtils.currentTimeMillis % DateTimeUtils.MILLISECONDS_IN_MINUTE) // wait an amount of time in milliseconds until next minute
            while (true) {
                // Adapter access and notifyItemChanged must happen on the main thread, hence the
                // switch; the loop resumes on Default afterwards.
                withContext(Dispatchers.Main) {
                    for (itemIndex in 0 until adapter.itemCount) {
                        val item: StationTableItemBase = adapter.getItem(itemIndex)
                        // Only StationBoardItem rows are updated and notified; other item types
                        // keep their content.
                        if (item is StationBoardItem) {
                            item.update()
                            adapter.notifyItemChanged(itemIndex)
                        }
                    }
                }
                delay(DateTimeUtils.MILLISECONDS_IN_MINUTE - DateTimeUtils.currentTimeMillis % DateTimeUtils.MILLISECONDS_IN_MINUTE)
            }
        }
        // The loop never ends by itself, so apart from cancellation of the passed scope,
        // ON_DESTROY is its only stop.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    job.cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
