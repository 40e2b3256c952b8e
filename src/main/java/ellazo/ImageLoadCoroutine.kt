/*
 * Runs loadUrlFallback through the view's loadRunner, sets the resulting drawable if there is one,
 * and then clears urlPending.
 */
package ellazo

import de.talnolor.ui.view.OnlineImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.imageLoadCoroutine(view: OnlineImageView) {
    (view.loadRunner.cancelPreviousThenRun { loadUrlFallback(view) })?.let {
        // Throws if the scope was cancelled, which skips both setting the image and clearing
        // urlPending.
        ensureActive()
        view.setImageDrawable(it)
    }
    view.urlPending = false
}
