/*
 * Shows the progress bar and hides the view and button when the flag is true, and does the reverse
 * when it is false.
 */
package ellazo

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import de.talnolor.utils.setVisible
import kotlin.Unit

class LoadingVisibilityUpdater(
    private val progressBar: ProgressBar?,
    private val view: View?,
    private val button: Button?
) : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        // A null flag throws a NullPointerException.
        val cond = b!!
        progressBar?.setVisible(cond)
        view?.setVisible(!cond)
        button?.setVisible(!cond)
    }
}
