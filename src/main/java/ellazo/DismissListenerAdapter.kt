package ellazo

import android.content.DialogInterface
import kotlin.Unit

/**
 * Runs the given action when the dialog is dismissed.
 */
class DismissListenerAdapter(private val onDismiss: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss()
    }
}
