package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.UriRequestHandler
import de.talnolor.utils.runOnUiThread
import kotlin.jvm.internal.Ref

/**
 * Loads the connection of an app link's reconstruction request ([UriRequestHandler.handleReconstruction]
 * runs it on a background thread, kind 0, the only kind its callers name), then closes the
 * handler's wait dialog and opens the connection's details, or shows the request's error.
 */
class ReconstructionLoader(
    private val kind: Int,
    private val handler: UriRequestHandler,
    private val requestParams: RequestParams2
) : Runnable {
    override fun run() {
        val dialog = Ref.ObjectRef<AlertDialog>().apply { element = handler.pendingDialog }
        val connection = Ref.ObjectRef<Connection>()
        try {
            connection.element = reconstruct(handler.context, requestParams)
        } catch (e: Exception) {
            runOnUiThread(ErrorToastRunnable(handler, e))
        }
        runOnUiThread {
            OpenConnectionDetailsCoroutine(dialog, connection, handler.activity, requestParams, handler.navigator).run()
        }
    }
}
