/*
 * Reconstructs a connection from request parameters and puts it into a shared reference that a
 * later step reads, or shows a toast when that fails.
 */
package ellazo

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import de.talnolor.utils.showToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class LoadConnectionCoroutine(
    private val activity: ComponentActivity,
    private val connectionParams: RequestParams2,
    private val connection: Ref.ObjectRef<Connection>
)
{
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return

        val result = HciConnectionDataSource(activity).reconstructConnection(
            connectionParams, false, null
        )
        // Checking again after the request means a cancelled scope writes no result and shows no
        // toast.
        if (!scope.isActive) return

        result
            .onSuccess { connection.element = it }
            .onFailure {
                showToast(activity, R.string.haf_push_load_failed)
            }
    }
}
