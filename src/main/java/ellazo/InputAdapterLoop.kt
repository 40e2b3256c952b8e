/*
 * Reads channelState's channel into byte arrays handed over through BlockingAdapter's shared
 * state. Each pass publishes the last read count in result, puts its continuation into state and
 * suspends until it is resumed with the next array; a count of -1 completes the reader and ends
 * the loop.
 */
package ellazo

import kotlinx.coroutines.Job
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class InputAdapterLoop(parentJob: Job, val channelState: ChannelInputStream) : BlockingAdapter(parentJob) {

    override suspend fun loop() {
        var result = 0
        while (true) {
            // Publish the last read count and suspend until the blocking side hands over the next buffer
            this.result = result
            val buffer = suspendCoroutineUninterceptedOrReturn<Any> { continuation ->
                var parkedThread: Any? = null
                while (true) {
                    val current = state
                    val next: Any = when {
                        current is Thread -> {
                            parkedThread = current
                            continuation.intercepted()
                        }
                        current == this -> continuation.intercepted()
                        else -> throw IllegalStateException("Already suspended or in finished state")
                    }
                    // Retries until the swap wins against other writers of state; a parked thread
                    // found there is unparked only once the continuation is installed.
                    if (BlockingAdapter.stateUpdater.compareAndSet(this, current, next)) {
                        break
                    }
                }
                if (parkedThread != null) {
                    (ParkingProvider.get() as ThreadParking).unpark(parkedThread)
                }
                COROUTINE_SUSPENDED
            } as ByteArray
            result = channelState.channel.readAvailable(buffer, offset, length)
            // -1 marks end of stream; it is published before exiting because no later pass will
            // publish it.
            if (result == -1) {
                channelState.reader.complete()
                this.result = result
                break
            }
        }
    }
}
