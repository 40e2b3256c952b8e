package ellazo

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ShowLoadingDialogCoroutine(
    private val activity: ComponentActivity,
    private val dialog: Ref.ObjectRef<AlertDialog>
)
{
    fun run(scope: CoroutineScope) {
        val builder = AlertDialog.Builder(activity)
        builder.c(R.string.haf_push_load_connection)
        // Makes the dialog cancelable and cancels the given scope when the user backs out.
        builder.a.apply {
            m = true
            // cancelling the dialog cancels the surrounding coroutine
            n = DialogInterface.OnCancelListener { scope.cancel() }
        }
        // Only builds the dialog and stores it; showing it is left to the caller.
        dialog.element = builder.k()
    }
}
