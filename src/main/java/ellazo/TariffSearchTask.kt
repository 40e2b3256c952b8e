package ellazo

import android.os.Handler
import android.os.Looper

/**
 * Turns the tariff search's input into the search parameters and hands them to the callback,
 * which opens the tariff list; without a tariff context, start and target must both be set.
 */
class TariffSearchTask(
    private val input: TariffSearchViewModel,
    private val filter: TariffFilterString,
    private val callback: Callback,
) : Runnable {

    interface Callback {
        fun onError(error: ValidationReason)
        fun openTariffList(tariffSearchRequestParams: TariffSearchParams)
    }

    override fun run() {
        val start = input.startLocation.value
        val target = input.targetLocation.value
        val tariffContext = input.trafficContext ?: filter.trafficContext
        val reason = if (tariffContext != null) null else when {
            start == null && target == null -> ValidationReason.INPUT_INCOMPLETE_START_TARGET
            start == null -> ValidationReason.INPUT_INCOMPLETE_START
            target == null -> ValidationReason.INPUT_INCOMPLETE_TARGET
            else -> null
        }
        val params = TariffSearchParams(start, target, input.requestDate.value, tariffContext)
        // The task runs on its own thread; the callback shows its result on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (reason != null) callback.onError(reason) else callback.openTariffList(params)
        }
    }
}
