package ellazo

import java.util.Observable
import android.view.View

/**
 * Click listener whose action depends on [kind]: 0 notifies the observable owner,
 * any other value rejects and dismisses the tracking consent dialog.
 */
class ContextMenuClickListener(
    val listener: View.OnCreateContextMenuListener, val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 requires listener to be an Observable, and any other kind requires a
        // TrackingConsentDialog; otherwise the cast throws ClassCastException.
        if (kind == 0) {
            (listener as Observable).notifyObservers()
        } else {
            listener as TrackingConsentDialog
            // The dialog is told false before it is dismissed.
            listener.onResult.invoke(false)
            listener.dismiss()
        }
    }

}
