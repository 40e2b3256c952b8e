/*
 * On click, closes the location dialog and shows a share dialog for that dialog's location and
 * time, using the constructor's view context.
 */
package ellazo

import android.view.View

class OpenLocationDialogListener(val dialog: ShareLocationDialog, val view: View) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val shareDialog = ShareDialogBuilder(this.view.context, null, dialog.location, dialog.time)
        val d = shareDialog.dialog
        d?.show()
    }

}
