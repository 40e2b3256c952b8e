/*
 * Cancels the crop screen when the back key is released on a dialog: the activity gets
 * RESULT_CANCELED and is finished.
 */
package ellazo

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

class CropBackKeyListener(
    val cropImageActivity: CropImageActivity
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        var isEscapePressed = false

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_UP) {
                isEscapePressed = true
            }
        }

        if (isEscapePressed) {
            cropImageActivity.setResult(Activity.RESULT_CANCELED)
            cropImageActivity.finish()
            cropImageActivity.finish()
        }
        // Every key event is reported as handled, including the back key press-down and all other
        // keys, so none of them reaches the dialog's default handling.
        return true
    }
}
