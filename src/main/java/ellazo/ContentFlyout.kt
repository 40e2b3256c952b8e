package ellazo

import android.view.View
import kotlin.Unit

open class ContentFlyout(
    val view: View,
) {
    var pendingCallback: (() -> Unit)? = null

    /**
     * No label by default; subclasses override this to supply one.
     */
    open val label: String? get() = null

    open fun onBind() {}

    open fun onUnbind() {}
}
