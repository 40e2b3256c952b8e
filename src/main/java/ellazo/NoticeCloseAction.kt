package ellazo

import android.view.View
import de.talnolor.utils.ContactPermissionUtils

/**
 * The close button of the location search's contact permission notice: the first close hides it
 * for a while (its date is kept), a later one for good (ContactPermissionUtils decides when it
 * shows again).
 */
class NoticeCloseAction : View.OnClickListener {
    override fun onClick(view: View?) {
        ContactPermissionUtils.setUserClosedPermissionInfo(false)
    }
}
