package ellazo

import kotlin.Unit

/**
 * Holds the live data, the block that fills it and the jobs that run it.
 */
class LiveDataBuilder<T>(
        val liveData: androidx.lifecycle.c<T>,
        val block: suspend vo3<T>.() -> Unit,
        val timeoutMillis: Long,
        val scope: jc0,
        val onDone: () -> Unit
) {
    /**
     * Null until a run starts; both job slots are set and cleared by callers.
     */
    var runningJob: qa3? = null
    var cancelJob: xw5? = null
}
