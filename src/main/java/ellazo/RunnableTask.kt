/*
 * Runs one deferred action chosen by kind, casting target to the type that action needs. Kind 0
 * drives a constraint-tracking worker: it reads the delegate class name from input data, creates
 * the delegate, loads its WorkSpec, checks constraints, and only then starts the delegate. At each
 * step that stops early, it settles the outer future with Failure or Retry. Kinds 1 to 3 are UI
 * actions, and any other kind opens the info screen from a settings fragment.
 */
package ellazo

import androidx.work.Logger
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import de.talnolor.app.menu.navigationactions.Info
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class RunnableTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val e = target as ConstraintTrackingWorker
                // Nothing is started once the outer future already holds a cancellation.
                if (e.future.value is AbstractFuture.Cancellation) {
                    return
                }
                val str = e.mWorkerParams.mInputData.mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
                val logger = Logger.get()
                if (str == null || str.isEmpty()) {
                    logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    e.future.set(ListenableWorker.Result.Failure())
                    return
                }
                e.delegate = e.mWorkerParams.mWorkerFactory.createWorkerWithDefaultFallback(e.mAppContext, str, e.workerParameters)
                e.delegate ?: run {
                    e.future.set(ListenableWorker.Result.Failure())
                    return
                }
                val workManagerImpl = WorkManagerImpl.getInstance(e.mAppContext)
                val workDatabase = workManagerImpl.mWorkDatabase
                val workSpec: WorkSpec? = workDatabase.workSpecDao().getWorkSpec(e.mWorkerParams.mId.toString())
                workSpec ?: run {
                    var future = e.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }
                val tracker = WorkConstraintsTrackerImpl(workManagerImpl.mTrackers, e)
                tracker.replace(listOf(workSpec))
                // Unmet constraints give Retry rather than Failure, so the work can run again
                // later.
                if (!tracker.areAllConstraintsMet(e.mWorkerParams.mId.toString())) {
                    e.future.set(ListenableWorker.Result.Retry())
                    return
                }
                try {
                    val innerFuture = e.delegate!!.startWork()

                    // The listener is registered to run on the background executor once the
                    // delegate's future completes.
                    val listener = ListenerTask(0, e, innerFuture)

                    innerFuture.addListener(listener, e.mWorkerParams.mBackgroundExecutor)
                } catch (t: Throwable) {
                    // Under the worker's lock, a failed start becomes Retry if constraints were
                    // flagged unmet meanwhile, and Failure otherwise.
                    synchronized(e.lock) {
                        if (e.areConstraintsUnmet) {
                            e.future.set(ListenableWorker.Result.Retry())
                        } else {
                            e.future.set(ListenableWorker.Result.Failure())
                        }
                    }
                }
            }
            1 -> {
                val e = target as ScreenHost
                if (e.navigation.currentScreen() !is EntryScreen) {
                    // A new EntryScreen is shown only when one is not already current, so repeated
                    // runs do not stack it.
                    e.navigation.showScreen(EntryScreen(), null, 7)
                }
            }
            // Kind 2 reports ABORTED to the callback.
            2 -> (target as CompletionCallback).onComplete(CompletionState.ABORTED)
            3 -> {
                val e = target as ConnectionDetailsScreen
                // An alert stored for the current connection, if any, reaches the view model
                // before the reminder is saved and the UI refreshed.
                var connectionState = AlertManager.getInstance(e.requireContext()).getAlert(e.currentConnection())
                connectionState?.let {
                    e.subscriptionViewModel.setAlert(it, false)
                }
                e.subscriptionViewModel.saveReminder()
                e.refreshUi()
            }
            else -> {
                val e = target as SettingsFragment
                Info.execute(e.requireActivity(), FragmentNavigation.getNavigator(e), true)
            }
        }
    }
}
