/*
 * Shows either the button or the progress bar from a loading flag: true shows the progress bar and
 * hides the button, and false or null does the reverse.
 */
package ellazo

import android.widget.Button
import android.widget.ProgressBar
import de.talnolor.utils.setVisible
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ButtonStateUpdater(private val button: Button?, private val progressBar: ProgressBar?) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(isLoading: Any?) {
        val isLoadingBool = isLoading as Boolean? == true
        button?.setVisible(isLoadingBool != true)
        progressBar?.setVisible(isLoadingBool)
    }
}
