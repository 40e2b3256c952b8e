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
        builder.setMessage(R.string.haf_push_load_connection)
        // Makes the dialog cancelable and cancels the given scope when the user backs out.
        builder.apply {
            setCancelable(true)
            // cancelling the dialog cancels the surrounding coroutine
            setOnCancelListener(DialogInterface.OnCancelListener { scope.cancel() })
        }
        // Shows the dialog and stores it, so the details step can dismiss it.
        dialog.element = builder.show()
    }
}
