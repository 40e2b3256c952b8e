/*
 * Cancels both the Android CancellationSignal and the coroutine Job each time it is invoked; the
 * passed throwable is ignored.
 */
package ellazo

import android.os.CancellationSignal
import kotlinx.coroutines.Job
import kotlin.Unit

class CancelSignalOnCancel(val signal: CancellationSignal, val continuation: Job) : (Throwable?) -> Unit {
	override fun invoke(throwable: Throwable?) {
		signal.cancel()
		continuation.cancel(null)
	}
}
