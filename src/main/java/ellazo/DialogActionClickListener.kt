package ellazo

import android.view.View

/**
 * Click listener of the tracking consent dialog's agree button ([kind] 2): the dialog is told
 * true before it is dismissed.
 */
class DialogActionClickListener(val kind: Int, val dialog: TrackingConsentDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.onResult.invoke(true)
        dialog.dismiss()
    }
}
