package ellazo

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.showToast
import kotlin.Unit

/**
 * Tells the user the text of [textResId] (with [text1] for its first placeholder). With an
 * [undoAction] it is a snackbar with the undo button on the activity's content, as the app's other undo
 * messages are; without one, or without an activity, a toast.
 */
fun Context.toast(@StringRes textResId: Int, text1: String? = null, undoAction: ((View) -> Unit)? = null) {
    val text = getString(textResId, text1)
    val content = (this as? Activity)?.findViewById<View>(android.R.id.content)
    if (undoAction != null && content != null) {
        content.createSnackbar(text, Snackbar.LENGTH_LONG)
            .setAction(R.string.haf_undo, View.OnClickListener(undoAction))
            .show()
    } else {
        showToast(this, text)
    }
}
