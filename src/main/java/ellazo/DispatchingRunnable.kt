/*
 * Runs one of three unrelated actions, picked by the integer code given at construction, with the
 * target and argument cast to the types that action expects. Code 0 settles a constraint-tracking
 * worker's result, code 1 finishes a scheduler job, and any other code hands a provider to its
 * holder once.
 */
package ellazo

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture

class DispatchingRunnable(
    private val _action: Int,
    private val _target: Any,
    private val _arg1: Any
) : Runnable {

    override fun run() {
        when (_action) {
            0 -> {
                val constraintTrackingWorker = _target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val delegatedResult = _arg1 as ListenableFuture<ListenableWorker.Result>
                // Under the worker's lock, unmet constraints turn the result into a retry;
                // otherwise the worker's future follows the delegate's future.
                synchronized(constraintTrackingWorker.lock) {
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        val future = constraintTrackingWorker.future
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        constraintTrackingWorker.future.setFuture(delegatedResult)
                    }
                }
            }
            1 -> {
                val jobService: JobService = _target as JobInfoSchedulerService
                val jobParameters = _arg1 as JobParameters
                // Passing false means the job does not ask to be rescheduled.
                jobService.jobFinished(jobParameters, false)
            }
            else -> {
                val providerHolder = _target as ProviderHolder2
                val provider = _arg1 as Provider2
                if (providerHolder.provider != ProviderHolder2.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The reserved handler is taken and cleared and the provider is stored in one
                // locked step, so the handler is called after the lock is released.
                val reserved = synchronized(providerHolder) {
                    val current = providerHolder.reserved
                    providerHolder.reserved = null
                    providerHolder.provider = provider
                    current
                }
                // The reserved handler gets the provider; this throws if nothing was reserved.
                reserved!!.handle(provider)
            }
        }
    }
}
