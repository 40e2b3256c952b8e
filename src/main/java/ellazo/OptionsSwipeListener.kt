/*
 * Swipe handler that resets connection request options and offers an undo snackbar. With ANY_INPUT
 * start mode it reruns the search immediately.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.HorizontalSwipeLayout

class OptionsSwipeListener(val actions: ConnectionRequestActions) :
    HorizontalSwipeLayout.OnSwipeListener {
    override fun onSwipe(layout: HorizontalSwipeLayout) {
        // Captured before resetOptions, so the undo runnable gets the pre-reset params.
        val backup: RequestParams2 = actions.requestParamsHolder.current()
        actions.resetOptions()
        if (actions.locationStartMode === MainConfig.LocationStartMode.ANY_INPUT) {
            actions.doSearch(false)
        }
        // The snackbar handle is kept in pendingUndo.
        actions.pendingUndo = actions.showUndoSnackbar(
            actions.context.getString(R.string.haf_undo_delete_option),
            actions.context.getString(R.string.haf_undo), ConfigActionRunnable(
                actions, backup
            )
        )
    }
}
