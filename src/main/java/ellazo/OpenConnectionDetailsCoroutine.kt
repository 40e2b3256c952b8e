/*
 * Last step of loading a connection. It dismisses the loading dialog and, if a connection was
 * loaded, opens the details screen with it.
 */
package ellazo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.putRequestParams
import kotlin.jvm.internal.Ref

class OpenConnectionDetailsCoroutine(
    private val loadingDialog: Ref.ObjectRef<AlertDialog>,
    private val connection: Ref.ObjectRef<Connection>,
    private val activity: ComponentActivity,
    private val connectionParams: RequestParams2,
    private val navigator: Navigator,
)
{
    fun run() {
        loadingDialog.element?.dismiss()
        // An empty reference, left by a failed or cancelled load, only dismisses the dialog and
        // leads to no navigation.
        connection.element?.let { connection ->
            val screen = ConnectionDetailsScreen().apply {
                arguments = Bundle().apply {
                    putRequestParams("de.talnolor.arguments.details.requestParams", connectionParams)
                }
            }
            // The connection is selected in the view model created for the activity and screen
            // before navigation happens.
            ConnectionOverviewViewModel.create(activity, screen)
                .selectConnection(connection, null)
            navigator.navigate(screen, 7)
        }
    }
}
