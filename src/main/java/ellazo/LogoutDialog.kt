package ellazo

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * The Logout action's confirmation: yes signs the user out (LogoutProgressDialog), no leaves the
 * session as it is.
 */
class LogoutDialog(context: Context) : AlertDialog(context) {

    init {
        setTitle(R.string.haf_nav_title_logout)
        setButton(BUTTON_POSITIVE, context.getString(R.string.haf_yes)) { _, _ -> LogoutProgressDialog(context).show() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.haf_no)) { _, _ -> }
    }
}
