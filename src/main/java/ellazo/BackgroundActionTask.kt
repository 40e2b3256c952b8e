/*
 * Runs one of four background jobs chosen by kind, casting target to the type that job needs; a
 * target of the wrong type fails with ClassCastException. Kind 0 attaches a DrawerObserver to a
 * drawer holder's entries. Kind 1 runs FetchCoroutine blocking on the task's connection and passes
 * the result to deliverResult. Kind 2 loads push subscriptions, but only when the DAO reports at
 * least one. Any other kind shows an indeterminate, cancelable GPS-wait progress dialog while a
 * position is still unresolved.
 */
package ellazo

import de.talnolor.utils.runBlockingCatchingInterruption

class BackgroundActionTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        val task = target
        when (kind) {
            0 -> {
                val entryHolder = task as de.talnolor.app.menu.adapter.DrawerEntryHolder
                // observeForever keeps the observer registered until it is removed explicitly,
                // because it is not bound to any lifecycle.
                entryHolder.entries.observeForever(DrawerObserver(2, entryHolder))
            }
            1 -> {
                val connectionTask = task as ConnectionTask
                try {
                    var connection = connectionTask.connection
                    connectionTask.deliverResult(
                        runBlockingCatchingInterruption(
                            FetchCoroutine(connectionTask.context, connection, null),
                        ).getOrThrow(),
                    )
                } catch (e: Exception) {
                    // Every failure, including an error rethrown by getOrThrow, is reported as a
                    // null result, so deliverResult must accept null.
                    connectionTask.deliverResult(null)
                }
            }
            2 -> {
                val updateListener = task as de.talnolor.ui.notification.viewmodel.PushUpdateListener
                if (de.talnolor.data.push.PushRepository.instance.dao.hasAnyAbo()) {
                    PushAboLoader(updateListener.context, updateListener.activity).load(PushUpdateCallback(updateListener), false)
                }
            }
            else -> {
                val positionResolver = task as de.talnolor.utils.CurrentPositionResolver
                if (!positionResolver.resolved && positionResolver.showProgress) {
                    de.talnolor.utils.AppUtils.runOnUiThread(
                        ResolverUiRunnable(1, positionResolver),
                    )

                    val positionContainer = positionResolver.context
                    // The dialog is built and shown on the calling thread right after
                    // ResolverUiRunnable is posted, and the posted runnable is not awaited.
                    positionResolver.progressDialog = android.app.ProgressDialog(positionContainer).apply {
                        setIndeterminate(true)
                    }
                    positionResolver.progressDialog?.setTitle(de.talnolor.common.R.string.haf_gps_wait_title)
                    positionResolver.progressDialog?.setMessage(positionContainer.getText(de.talnolor.common.R.string.haf_gps_wait_message))
                    positionResolver.progressDialog?.setCancelable(true)
                    positionResolver.progressDialog?.setCanceledOnTouchOutside(true)
                    positionResolver.progressDialog?.setOnCancelListener(ResolverCancelListener(positionResolver))
                    positionResolver.progressDialog?.show()
                }
            }
        }
    }
}
