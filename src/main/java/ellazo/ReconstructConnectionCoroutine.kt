/*
 * Opens a connection from a parameter string in three steps. A loading dialog is shown on the main
 * thread, and the connection is reconstructed on the IO dispatcher. Then, back on main, the dialog
 * is dismissed and the app navigates to the details. The steps share the dialog and the connection
 * through two Ref holders created here.
 */
package ellazo

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReconstructConnectionCoroutine(
    private val connectionParam: String,
    private val activity: ComponentActivity,
    private val navigator: Navigator
)
{
    suspend operator fun invoke() {
        val loadingDialog = Ref.ObjectRef<AlertDialog>()
        withContext(Dispatchers.Main) {
            ShowLoadingDialogCoroutine(activity, loadingDialog).run(this)
        }
        val connection = Ref.ObjectRef<Connection>()
        // The parameter string goes in through vhConnectionParameter, and the locations and
        // timestamp are left empty.
        val connectionRequestParams = RequestParams2(
            Location(name = ""), Location(name = ""), Timestamp(0)
        ).apply { vhConnectionParameter = connectionParam }
        withContext(Dispatchers.IO) {
            LoadConnectionCoroutine(
                activity, connectionRequestParams, connection
            ).run(this)
        }
        // This also runs after an unsuccessful load, because a failure only leaves the connection
        // reference empty.
        withContext(Dispatchers.Main) {
            OpenConnectionDetailsCoroutine(
                loadingDialog, connection, activity, connectionRequestParams, navigator
            ).run()
        }
    }
}
