/*
 * Lets a plain Kotlin function serve as a dialog's dismiss listener.
 */
package ellazo

import android.content.DialogInterface
import kotlin.Unit

class DismissListenerAdapter(private val onDismiss: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss()
    }
}
