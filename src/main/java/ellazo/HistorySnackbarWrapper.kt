/*
 * Holds the text resources, action and callback for a history snackbar and compares by value over
 * all five properties, with snackbarLength fixed at 0. The action and callback are stored as the
 * View.OnClickListener and Snackbar.Callback they are passed as, and equality relies on their own
 * equals and hashCode.
 */
package ellazo

import android.view.View
import com.google.android.material.snackbar.Snackbar

class HistorySnackbarWrapper(
    val actionText: Int,
    val undoText: Int,
    action: SnackbarActionListener,
    callback: HistoryListController.SnackbarCallback
) {

    val snackbarLength = 0
    val action: View.OnClickListener = action
    val callback: Snackbar.Callback = callback

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistorySnackbarWrapper) return false

        if (actionText != other.actionText) return false
        if (undoText != other.undoText) return false
        if (snackbarLength != other.snackbarLength) return false
        if (action != other.action) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionText
        result = 31 * result + undoText
        result = 31 * result + snackbarLength
        // Example: actionText 1 and undoText 2 give 1*31+2 = 33, then 33*31+0 = 1023 before the
        // action and callback hashes are mixed in.
        result = 31 * result + action.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistorySnackbarWrapper(actionText=$actionText, undoText=$undoText, snackbarLength=$snackbarLength, action=$action, callback=$callback)"
    }
}
