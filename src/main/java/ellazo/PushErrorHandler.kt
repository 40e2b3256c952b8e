package ellazo

import android.app.ProgressDialog

/**
 * A push task's error callback ([ErrorDispatchRunnable] kind 1): the screen that started the task and
 * shows its progress.
 */
class PushErrorHandler(val screen: Screen) {
    /** A screen that shows a push task's progress in [progressDialog]. */
    abstract class Screen : BaseFragment() {
        abstract val progressDialog: ProgressDialog
    }
}
