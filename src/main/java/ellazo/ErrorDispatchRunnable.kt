package ellazo

import de.talnolor.android.R

/**
 * Runs one of two jobs chosen by kind: 0 delivers a network map download's error to the download
 * service's listeners, any other
 * value shows a push error for a handler.
 */
class ErrorDispatchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as NetworkMapService
                val code = payload as ConnectionError
                for (listener in dispatcher.listeners) {
                    listener.onMapError(code)
                }
                // The failed map leaves the queue only after every listener has been notified.
                NetworkMapService.finishCurrent(dispatcher, false)
            }
            else -> {
                val handler = target as PushErrorHandler
                val message = payload as CharSequence
                val screen = handler.screen
                // The progress dialog is dismissed even when no error is shown.
                screen.progressDialog.dismiss()
                // Only show the error while the screen is still the current one
                if (screen === TalnolorNavigationProvider.getNavigator(screen).getMainFragment()) {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(screen.requireContext())
                    builder.setTitle(R.string.haf_error_push)
                    builder.setMessage(message)
                    builder.setNegativeButton(R.string.haf_cancel, null)
                    builder.show()
                }
            }
        }
    }
}
