package ellazo

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R

/**
 * Handles the bike-unlock event
 * @param fragment whose navigator is used on success
 * @param snackbarView against which a [snackbar][Snackbar] will be played in case of error
 */
class UnlockEventHandler(
    private val fragment: NextbikeUnlockFragment,
    private val snackbarView: View
) :
    Observer<Any?> {
    /**
     * Any non-true value, including null, counts as failure and shows the error snackbar.
     */
    override fun onChanged(unlockEvent: Any?) {
        // Throws ClassCastException if the event is neither null nor a Boolean.
        val isSuccess = unlockEvent as Boolean?
        if (isSuccess == true) TalnolorNavigationProvider.getNavigator(fragment).trimRoute()
        else {
            val text = fragment.resources.getString(R.string.haf_error_caption)
            val SNACKBAR_DURATION = Snackbar.LENGTH_SHORT
            Snackbar.make(snackbarView, text, SNACKBAR_DURATION).show()
        }
    }
}
