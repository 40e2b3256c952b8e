/*
 * Routes four callback interfaces through one class, and each override casts target to the type
 * its callback needs. The targets are a review view for state changes, a pending file chooser for
 * permission results, a layout for window insets, and a topic name for subscription requests. An
 * instance therefore serves only the callback whose type matches its target, and any other
 * override fails with ClassCastException on the cast.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.common.R
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.utils.isPlayStoreAvailable
import de.talnolor.utils.material.createSnackbar
import de.talnolor.widget.SkippingOffsetLinearLayout

class ObjectBinding(val target: Any) : SmartReviewView.StateChangedListener, Consumer2, InsetsApplyListener,
    ResultCallback {

    override fun onStateChanged() {
        val view = target as SmartReviewView
        ConnectionRequestScreen.DEFAULT_INDEX
        // The view stays visible only when all of these hold: the config flag is off,
        // isPlayStoreAvailable is true, the review database is non-null, criteria.shouldShow
        // accepts it, and state is not 8. If any one fails, the view is hidden.
        var visibility = View.VISIBLE
        if (!MainConfig.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false)) {
            val reviewManager = view.reviewManager
            val canShow = if (reviewManager.context.isPlayStoreAvailable()) {
                val database: SQLiteDatabase? = reviewManager.database
                database != null && reviewManager.criteria.shouldShow(database)
            } else {
                false
            }
            if (!canShow || view.state == 8) {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
        view.visibility = visibility
    }

    override fun onPermissionResult(result: Any?) {
        val chooser = target as PendingRecreate
        val map = result as Map<*, *>
        // Only an explicit false counts as a denial. A map without a CAMERA entry gives null,
        // which is not false, so the chooser is launched.
        if (map[Manifest.permission.CAMERA] == false) {
            // In the denied path the pending file callback is answered with null, whether or not a
            // snackbar can be shown.
            chooser.filePathCallback?.onReceiveValue(null)
            val webView: WebView? = chooser.webView
            if (webView != null) {
                val snackbar: Snackbar? =
                    webView.createSnackbar(R.string.haf_permission_external_storage_images, -1)
                if (snackbar != null) {
                    snackbar.setAction(
                        R.string.haf_permission_external_storage_snackbar_action,
                        SnackbarActionListener()
                    )
                    snackbar.show()
                }
            }
        } else {
            chooser.fileChooserLauncher.launch(chooser.fileChooserParams, null)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsData): WindowInsetsData {
        val layout = target as SkippingOffsetLinearLayout
        SkippingOffsetLinearLayout.DEFAULT_FLAGS
        // 7 selects the system bar inset types
        val systemBarInsets = windowInsets.getInsets(7)
        val insetRect: Rect = layout.scratchRect
        insetRect.set(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom)
        // Drawing is turned off when the insets equal InsetValues.NONE or no insetForeground is
        // set.
        layout.setWillNotDraw(systemBarInsets == InsetValues.NONE || layout.insetForeground == null)
        ViewCompatSupport.viewAnimators
        ViewCompatSupport.impl.invalidateOnAnimation(layout)
        return WindowInsetsData.CONSUMED
    }

    override fun sendRequest(value: Any?): PendingTask {
        val topic = target as String
        val subscriber = value as TopicsSubscriber
        FirebaseMessaging.n
        // The operation is queued before syncIfNeeded runs, and the task returned is the one the
        // queue created for this topic.
        val task = subscriber.enqueue(TopicOperation("S", topic))
        subscriber.syncIfNeeded()
        return task
    }

}
